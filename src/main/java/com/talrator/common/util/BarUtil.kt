/*
 * Turning off decor fitting stops the system from padding content for the bars, so the layout
 * itself must leave room under the transparent status bar.
 */
package com.talrator.common.util

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * 沉浸式状态栏：内容延伸到状态栏下（布局里用 StatusBarView 占位），isLight 为 true 时状态栏图标为深色
 */
object BarUtil {
    fun initStateBar(window: Window, isLight: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }
}
