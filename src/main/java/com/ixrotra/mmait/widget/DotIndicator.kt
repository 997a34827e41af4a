/*
 * Draws a horizontal row of grey dots plus one blue dot that slides between them as a pager
 * scrolls. setDotCount stores the count and requests a new layout, onMeasure sizes the view to fit
 * the row exactly, and onPageScrolled stores the page position and fraction and then redraws.
 * onDraw paints every dot grey, then places the blue dot by interpolating between the centre of
 * dot position and the centre of dot position + 1.
 */
package com.ixrotra.mmait.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DotIndicator : View {

    private var dotCount: Int = 0
    private val dotRadius: Float
    private val dotSpace: Float

    private val normalColor: Int
    private val selectColor: Int

    private val paint: Paint
    private var currentPosition: Int = 0
    private var positionOffset = 0f

    private var startX: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Sizes are converted from dp to pixels once here, so they stay fixed for the life of the
        // view.
        dotRadius = dp2px(3f)
        dotSpace = dp2px(5f)

        normalColor = Color.parseColor("#C7C7C7")
        selectColor = Color.parseColor("#235DFF")
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
    }

    fun setDotCount(dotCount: Int) {
        this.dotCount = dotCount
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no dots, the size from super.onMeasure is kept as it is.
        if (dotCount == 0) {
            return
        }

        // The measure specs are ignored: for example, 3 dots of radius 3dp with 5dp gaps give a
        // width of 6·3 + 5·2 = 28dp.
        val width = (dotRadius * 2f * dotCount + dotSpace * (dotCount - 1)).toInt()
        // The height is twice a dot's diameter (12dp), and the dots sit at its vertical centre.
        val height = dotRadius * 2f * 2f
        setMeasuredDimension(width, height.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first centre is one radius in from the left edge, so the first dot's left side
        // touches the view's edge.
        startX = dotRadius
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        currentPosition = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount == 0) {
            return
        }

        val y = height / 2f

        for (i in 0 until dotCount) {
            val x = startX + (dotRadius * 2 + dotSpace) * i
            paint.color = normalColor
            canvas.drawCircle(x, y, dotRadius, paint)
        }

        val fromX = startX + (dotRadius * 2f + dotSpace) * currentPosition
        val toX = startX + (dotRadius * 2f + dotSpace) * (currentPosition + 1)
        // For example, at position 1 with offset 0.5 the step is 11dp, so the blue dot is at 3 +
        // 11·1.5 = 19.5dp, halfway between the second and third dots.
        val currentX = fromX + (toX - fromX) * positionOffset

        paint.color = selectColor
        canvas.drawCircle(currentX, y, dotRadius, paint)
    }

    private fun dp2px(dp: Float): Float {
        val metrics = resources.displayMetrics
        return dp * metrics.density
    }
}
