// Stand-in for DrawableDsl's ShapeBuilder (com.github.forjrking.drawable): the members the app
// calls, building a GradientDrawable. Radii and stroke widths are in dp; Int colours are colour
// resource ids, String colours are "#RRGGBB" / "#AARRGGBB".
package com.github.forjrking.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

/**
 * Setters store corner radii, solid, stroke and gradient colours, and build turns them into a
 * rectangular GradientDrawable. Radii and stroke width are scaled by system density, with the
 * stroke at least 1px. Gradient angles 90, 180 and 270, taken modulo 360, become bottom-top,
 * right-left and top-bottom; any other angle gives left-right.
 */
open class ShapeBuilder {
    private var radii: FloatArray? = null
    private var solid: Any? = null
    private var stroke: Pair<Any, Float>? = null
    private var gradient: Pair<Int, List<Any>>? = null

    fun corner(radius: Float) = corner(radius, radius, radius, radius)

    fun corner(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float): ShapeBuilder {
        radii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        return this
    }

    fun solid(colorRes: Int) = apply { solid = colorRes }
    fun solid(color: String) = apply { solid = color }
    fun stroke(colorRes: Int, width: Float) = apply { stroke = colorRes to width }
    fun stroke(color: String, width: Float) = apply { stroke = color to width }

    fun gradient(angle: Int, startColor: String, endColor: String, centerColor: String? = null) =
        apply { gradient = angle to listOfNotNull(startColor, centerColor, endColor) }

    fun gradient(angle: Int, startColorRes: Int, endColorRes: Int, centerColorRes: Int? = null) =
        apply { gradient = angle to listOfNotNull(startColorRes, centerColorRes, endColorRes) }

    /** [context] resolves colour resource ids; String colours need none. */
    open fun build(context: Context? = null): Drawable {
        val density = Resources.getSystem().displayMetrics.density
        fun color(c: Any): Int = if (c is String) Color.parseColor(c)
        else ContextCompat.getColor(requireNotNull(context) { "colour resources need a context" }, c as Int)
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            radii?.let { cornerRadii = FloatArray(8) { i -> it[i] * density } }
            solid?.let { setColor(color(it)) }
            stroke?.let { (c, w) -> setStroke((w * density).toInt().coerceAtLeast(1), color(c)) }
            gradient?.let { (angle, colors) ->
                orientation = when (((angle % 360) + 360) % 360) {
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                setColors(colors.map { color(it) }.toIntArray())
            }
        }
    }
}
