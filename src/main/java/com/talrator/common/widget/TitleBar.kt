/*
 * Inflates the title bar layout into itself and applies its XML attributes once in init: the
 * title, its color and pixel size, the back icon and an optional right image. The back button
 * finishes the activity found by unwrapping the context.
 */
package com.talrator.common.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.base.R
import com.android.base.databinding.LayoutTitleBarBinding

/**
 * 标题栏（layout_title_bar）：状态栏占位、返回键（关闭所在页面）、标题、右侧视图。
 * 属性：title_text、title_text_color、title_text_size、left_src、right_src
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TitleBar).apply {
            getString(R.styleable.TitleBar_title_text)?.let { setTitle(it) }
            if (hasValue(R.styleable.TitleBar_title_text_color))
                // Checked with hasValue, so a missing attribute keeps the layout's own color
                // instead of the 0 default.
                binding.tvTitle.setTextColor(getColor(R.styleable.TitleBar_title_text_color, 0))
            if (hasValue(R.styleable.TitleBar_title_text_size))
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps sp sizes from
                // being scaled twice.
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.TitleBar_title_text_size, 0f))
            getDrawable(R.styleable.TitleBar_left_src)?.let { binding.ivBack.setImageDrawable(it) }
            getDrawable(R.styleable.TitleBar_right_src)?.let {
                addRightView(android.widget.ImageView(context).apply { setImageDrawable(it) })
            }
            // recycle must come after every read from the TypedArray.
            recycle()
        }
        binding.ivBack.setOnClickListener { findActivity(context)?.finish() }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitleText(title: String) = setTitle(title)

    fun addRightView(view: View) {
        binding.flRight.addView(view)
    }

    /**
     * Unwraps ContextWrapper layers, such as a themed context, until an Activity appears; a null
     * result means the back button does nothing.
     */
    private tailrec fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

