/*
 * The size helpers read the context's display metrics. removeFromParent does nothing for a null
 * view or one whose parent is not a ViewGroup.
 */
package com.talrator.common.ad.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 广告尺寸和视图工具
 */
object UIUtils {
    @JvmStatic
    fun getScreenWidthInPx(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeightInPx(context: Context) = context.resources.displayMetrics.heightPixels

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** 从父布局移除，才能加入新的容器 */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
