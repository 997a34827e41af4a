/*
 * Measures its height to the platform's status_bar_height dimension, looked up by name, or to 0
 * when that resource is missing. Its width follows the parent's spec as usual.
 */
package com.talrator.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

/** 高度等于状态栏高度的占位 View（页面内容延伸到状态栏下时使用） */
class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private val statusBarHeight: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        .let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is ignored, so layout_height in XML has no effect.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), statusBarHeight)
    }
}
