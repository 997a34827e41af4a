/*
 * Draws a full-width rounded track, then a rounded fill over the same rect cut to progress percent
 * of the width. Both use a radius of half the height.
 */
package com.talrator.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.base.R

/** 圆角横向进度条，progress 为 0..100 */
class RoundHorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var progress: Float = 0f
        set(value) {
            // Values outside the range are clamped and each set redraws: 150 draws a full bar, and
            // -5 becomes 0, giving an empty fill.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = 0xFFEEEEEE.toInt()
        canvas.drawRoundRect(rect, radius, radius, paint)
        rect.right = width * progress / 100f
        paint.color = ContextCompat.getColor(context, R.color.main_color)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
