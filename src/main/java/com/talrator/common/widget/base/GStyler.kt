/*
 * Builds a view's background once from GView attributes. It reads the corner radii and up to three
 * fill and border colors, then makes a rounded GradientDrawable for the fill. For a gradient
 * border it layers a border gradient under the fill, inset by the border width; otherwise it adds
 * a solid stroke.
 */
package com.talrator.common.widget.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import com.android.base.R

/**
 * 按 GView 的 XML 属性给 view 设置背景：填充色 start/center/end_color（g_angle 方向渐变），
 * 圆角 radius 或四角 radius_*，边框宽 border，边框色 border_color 或 border_start/center/end_color（border_color_angle）
 */
class GStyler(private val view: View, context: Context, attrs: AttributeSet?) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GView)
        val radius = a.getDimension(R.styleable.GView_radius, 0f)
        // Each corner falls back to radius. Every value is doubled because cornerRadii takes an x
        // and a y radius per corner, in the order top-left, top-right, bottom-right, bottom-left.
        val radii = listOf(
            R.styleable.GView_radius_top_left, R.styleable.GView_radius_top_right,
            R.styleable.GView_radius_bottom_right, R.styleable.GView_radius_bottom_left
        ).map { a.getDimension(it, radius) }.flatMap { listOf(it, it) }.toFloatArray()
        // Only colors that are actually set are kept, so the list holds 0 to 3 entries in start,
        // center, end order.
        val fill = colors(a, R.styleable.GView_start_color, R.styleable.GView_center_color, R.styleable.GView_end_color)
        val borderColors = colors(
            a, R.styleable.GView_border_start_color, R.styleable.GView_border_center_color, R.styleable.GView_border_end_color
        )
        val border = a.getDimensionPixelSize(R.styleable.GView_border, 0)
        val borderColor = a.getColor(R.styleable.GView_border_color, 0)
        val fillShape = shape(fill, a.getInt(R.styleable.GView_g_angle, 0), radii)
        // A layered border needs both a positive width and at least one border color; with one
        // color the outer layer is solid.
        view.background = if (border > 0 && borderColors.isNotEmpty()) {
            // 渐变边框：外层渐变，内层填充缩进 border
            LayerDrawable(arrayOf(shape(borderColors, a.getInt(R.styleable.GView_border_color_angle, 0), radii), fillShape))
                .apply { setLayerInset(1, border, border, border, border) }
        } else {
            // With no border colors, a positive border draws a stroke in border_color, which
            // defaults to 0.
            fillShape.apply { if (border > 0) setStroke(border, borderColor) }
        }
        a.recycle()
    }

    private fun colors(a: android.content.res.TypedArray, vararg index: Int) =
        index.filter { a.hasValue(it) }.map { a.getColor(it, 0) }

    private fun shape(colors: List<Int>, angle: Int, radii: FloatArray) = GradientDrawable().apply {
        cornerRadii = radii
        when (colors.size) {
            // No colors leaves the shape without a fill.
            0 -> {}
            1 -> setColor(colors[0])
            else -> {
                // The angle is normalized to 0..359 so that negatives work: -90 becomes 270, which
                // maps to TOP_BOTTOM. Angles that are not multiples of 45 fall back to LEFT_RIGHT.
                orientation = when (((angle % 360) + 360) % 360) {
                    45 -> GradientDrawable.Orientation.BL_TR
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    135 -> GradientDrawable.Orientation.BR_TL
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    225 -> GradientDrawable.Orientation.TR_BL
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    315 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                setColors(colors.toIntArray())
            }
        }
    }
}
