/*
 * Lays out children like a FrameLayout, paints its own background as a rounded rectangle with four
 * separate corner radii, and can clip its children to the same shape. The background is either a
 * solid colour or a linear gradient, and a colour value of 0 counts as "not set". The XML
 * attributes are read once in init. updatePaint rebuilds the paint's colour or shader from the
 * current size, so it runs from onSizeChanged and from each colour setter. onDraw fills the
 * rounded path behind the children, and dispatchDraw clips them to that path.
 */
package com.ixrotra.mmait.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ixrotra.mmait.R

/**
 * 带渐变背景和四个角独立圆角的自定义布局。
 * 背景为渐变/纯色背景，支持设置四个角的圆角。
 */
class GradientRoundedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 渐变方向
    private var gradientOrientation: GradientOrientation = GradientOrientation.LEFT_TO_RIGHT

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This rect is reused each time a path is built, so it is not allocated on every draw.
     */
    private val rectF = RectF()

    // 圆角
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    // 子视图是否裁剪在圆角路径内
    private var clipChildren = true

    // 圆角
    private var cornerRadius = 0f

    // 纯色背景
    private var solidColor = 0

    // 使用纯色方式填充背景
    private var useSolidColor = false

    // 渐变色
    private var startColor = 0
    private var endColor = 0

    // 读取自定义属性
    init {
        // A ViewGroup skips onDraw by default, so without this call the background would never be
        // painted.
        setWillNotDraw(false)
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.GradientRoundedLayout)

            // 圆角
            cornerRadius = typedArray.getDimension(R.styleable.GradientRoundedLayout_grl_cornerRadius, 0f)
            // Each corner falls back to grl_cornerRadius when its own attribute is absent.
            topLeftRadius =
                typedArray.getDimension(R.styleable.GradientRoundedLayout_grl_topLeftRadius, cornerRadius)
            topRightRadius = typedArray.getDimension(
                R.styleable.GradientRoundedLayout_grl_topRightRadius,
                cornerRadius
            )
            bottomLeftRadius = typedArray.getDimension(
                R.styleable.GradientRoundedLayout_grl_bottomLeftRadius,
                cornerRadius
            )
            bottomRightRadius = typedArray.getDimension(
                R.styleable.GradientRoundedLayout_grl_bottomRightRadius, cornerRadius
            )
            // 渐变色
            solidColor = typedArray.getColor(R.styleable.GradientRoundedLayout_grl_solidColor, 0)
            // Solid mode is chosen only for a non-zero colour, so a fully transparent solid colour
            // cannot be selected from XML.
            useSolidColor = solidColor != 0

            // The gradient colours are read only when there is no solid colour, so XML that sets
            // both uses the solid colour.
            if (!useSolidColor) {
                startColor = typedArray.getColor(R.styleable.GradientRoundedLayout_grl_startColor, 0)
                endColor = typedArray.getColor(R.styleable.GradientRoundedLayout_grl_endColor, 0)
            }
            val orientationValue = typedArray.getInt(
                R.styleable.GradientRoundedLayout_grl_gradientOrientation, 0
            )
            // The attribute's integer is used as an index into the declaration order of
            // GradientOrientation, so it must be 0 to 7.
            gradientOrientation = GradientOrientation.entries[orientationValue]
            clipChildren = typedArray.getBoolean(R.styleable.GradientRoundedLayout_grl_clipChildren, true)
            typedArray.recycle()
        }
        // The layer type is decided only here. Changing the clipping later with
        // setClipChildrenEnabled does not change it.
        if (clipChildren) {
            // 开启硬件加速图层
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gradient endpoints are in view pixels, so the shader must be rebuilt whenever the size
        // changes.
        updatePaint()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (clipChildren) {
            val path = createRoundRectPath()
            canvas.save()
            // save and restore keep the clip limited to the children, so drawing done afterwards
            // is not cut to the rounded shape.
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * onDraw runs before dispatchDraw, so the background ends up underneath the children.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        drawBackground(canvas)
    }

    /**
     * 绘制背景
     */
    private fun drawBackground(canvas: Canvas) {
        // 没有背景色不绘制
        if (!useSolidColor && startColor == 0 && endColor == 0) {
            return
        }

        // 使用纯色但没有设置
        if (useSolidColor && solidColor == 0) {
            return
        }

        val path = createRoundRectPath()
        canvas.drawPath(path, paint)
    }

    /**
     * 创建一个圆角矩形 Path
     */
    private fun createRoundRectPath(): Path {
        val path = Path()
        val w = width.toFloat()
        val h = height.toFloat()
        val radii = FloatArray(8)
        // addRoundRect takes x/y radius pairs clockwise from the top-left corner: top-left,
        // top-right, bottom-right, bottom-left.
        radii[0] = topLeftRadius
        radii[1] = topLeftRadius
        radii[2] = topRightRadius
        radii[3] = topRightRadius
        radii[4] = bottomRightRadius
        radii[5] = bottomRightRadius
        radii[6] = bottomLeftRadius
        radii[7] = bottomLeftRadius
        rectF.set(0f, 0f, w, h)
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        return path
    }

    /**
     * 根据选择的方向，更新背景
     */
    private fun updatePaint() {
        val w = width.toFloat()
        val h = height.toFloat()

        // Before layout the paint is left unchanged. Setters called at this stage take effect once
        // onSizeChanged calls this method again.
        if (w == 0f || h == 0f) {
            return
        }

        // 如果是纯色背景
        if (useSolidColor && solidColor != 0) {
            paint.shader = null
            paint.color = solidColor
            paint.style = Paint.Style.FILL
            return
        }

        // 没有背景色，不绘制
        if (startColor == 0 && endColor == 0) {
            // drawBackground also skips this case, so any shader left over is never drawn.
            return
        }

        // On a 200×100 view, LEFT_TO_RIGHT runs from (0,0) to (200,0) and TL_TO_BR runs from (0,0)
        // to (200,100). CLAMP holds the end colours at the endpoints.
        val shader: Shader = when (gradientOrientation) {
            GradientOrientation.LEFT_TO_RIGHT -> LinearGradient(
                0f, 0f, w, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.TOP_TO_BOTTOM -> LinearGradient(
                0f, 0f, 0f, h, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.RIGHT_TO_LEFT -> LinearGradient(
                w, 0f, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.BOTTOM_TO_TOP -> LinearGradient(
                0f, h, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.TL_TO_BR -> LinearGradient(
                0f, 0f, w, h, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.TR_TO_BL -> LinearGradient(
                w, 0f, 0f, h, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.BL_TO_TR -> LinearGradient(
                0f, h, w, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )

            GradientOrientation.BR_TO_TL -> LinearGradient(
                w, h, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )
        }
        paint.shader = shader
        paint.style = Paint.Style.FILL
    }

    /**
     * 设置纯色背景
     */
    fun setSolidColor(color: Int) {
        // This forces solid mode even if a gradient was set before.
        this.solidColor = color
        this.useSolidColor = true
        updatePaint()
        invalidate()
    }

    /**
     * 设置渐变背景色
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // Switching off solid mode means a solid colour set earlier is ignored but kept.
        this.useSolidColor = false
        updatePaint()
        invalidate()
    }

    /**
     * 设置渐变背景色与方向
     */
    fun setGradientColors(
        startColor: Int, endColor: Int, orientation: GradientOrientation
    ) {
        this.startColor = startColor
        this.endColor = endColor
        this.gradientOrientation = orientation
        this.useSolidColor = false
        updatePaint()
        invalidate()
    }

    /**
     * 设置渐变方向
     */
    fun setGradientOrientation(orientation: GradientOrientation) {
        // The current colours are kept, and only the gradient direction is recomputed.
        this.gradientOrientation = orientation
        updatePaint()
        invalidate()
    }

    /**
     * 设置四个角相同的圆角
     */
    fun setCornerRadius(radius: Float) {
        // The radii are read only when a path is built at draw time, so invalidate is enough and
        // no paint update is needed.
        this.cornerRadius = radius
        this.topLeftRadius = radius
        this.topRightRadius = radius
        this.bottomLeftRadius = radius
        this.bottomRightRadius = radius
        invalidate()
    }

    /**
     * 单独设置四个角的圆角
     */
    fun setCornerRadii(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f,
    ) {
        // Corners left out default to 0 and become square.
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomLeftRadius = bottomLeft
        this.bottomRightRadius = bottomRight
        invalidate()
    }

    /**
     * 设置子视图是否在圆角范围内
     */
    fun setClipChildrenEnabled(enabled: Boolean) {
        // This only changes whether dispatchDraw clips the children.
        this.clipChildren = enabled
        invalidate()
    }

    /**
     * 清除背景：清空纯色和渐变
     */
    fun clearBackground() {
        // With every colour at 0, drawBackground returns early, so any colour left on the paint is
        // not used.
        solidColor = 0
        startColor = 0
        endColor = 0
        useSolidColor = false
        paint.shader = null
        invalidate()
    }

    /**
     * 渐变方向
     */
    enum class GradientOrientation {
        /**
         * The order of these entries matches the integer values read from grl_gradientOrientation.
         */
        LEFT_TO_RIGHT,
        TOP_TO_BOTTOM,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP,
        TL_TO_BR,
        TR_TO_BL,
        BL_TO_TR,
        BR_TO_TL
    }
}
