/*
 * Builds a background drawable from a ShapeBuilder configuration and sets it on the view. The
 * block runs on a ShapeScope. ShapeBuilder builds the GradientDrawable, and ShapeScope then
 * overrides its color, corner radius and gradient with any ARGB or pixel values set through the
 * extra methods.
 */
package com.talrator.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.github.forjrking.drawable.ShapeBuilder
import com.talrator.common.ext.dp2px

/**
 * 给 View 设置形状背景。ShapeBuilder 的写法（corner/solid/stroke/gradient，颜色为资源 id 或 "#RRGGBB"，尺寸 dp），
 * 另有 ARGB 颜色与像素尺寸的写法：solidColor、solidAlphaColor、corners、spreadGradient、shapeBg
 */
fun View.drawableShape(block: ShapeScope.() -> Unit) {
    background = ShapeScope(context).apply(block).build(context)
}

/** 纯色圆角背景：半径 dp，颜色为资源 id（color、tlColor、solidColor 为同一颜色的不同写法） */
fun View.drawableShape(
    radius: Float = 0f,
    cornerRadius: Float = radius,
    color: Int = 0,
    tlColor: Int = color,
    solidColor: Int = tlColor
) = drawableShape {
    corner(cornerRadius)
    // A solidColor of 0 skips the fill. A value passed only as color flows through tlColor into
    // solidColor.
    if (solidColor != 0) solid(solidColor)
}

class ShapeScope(val context: Context) : ShapeBuilder() {
    /**
     * These three fields are null when not set, so build keeps whatever ShapeBuilder produced for
     * that property.
     */
    private var colorInt: Int? = null
    private var radiusPx: Float? = null
    private var spreadColors: IntArray? = null

    fun solidColor(color: Int) {
        colorInt = color
    }

    fun solidAlphaColor(color: Int, alpha: Float) {
        // alpha is a fraction, and the color's own alpha is dropped: 0.5 gives (0.5*255).toInt() =
        // 127 as the alpha byte.
        colorInt = Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    //圆角，单位 px
    fun corners(radius: Float) {
        radiusPx = radius
    }

    //从左到右的渐变，ARGB 颜色
    fun spreadGradient(vararg colors: Int) {
        spreadColors = colors
    }

    fun shapeBg(block: ShapeBg.() -> Unit) {
        val bg = ShapeBg().apply(block)
        colorInt = bg.bgColor
        // The radius is applied only when isRadius is true, but bgColor always replaces colorInt,
        // and bgColor is white unless set.
        if (bg.isRadius) radiusPx = bg.rectRadiusSize
    }

    class ShapeBg {
        var isRadius = false
        //圆角，单位 px
        var rectRadiusSize = 0f
        var bgColor = Color.WHITE
        val Int.dp: Int get() = dp2px
    }

    override fun build(context: Context?): Drawable = (super.build(context) as GradientDrawable).apply {
        colorInt?.let { setColor(it) }
        radiusPx?.let { cornerRadius = it }
        spreadColors?.let {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = it
        }
    }
}
