/*
 * Keeps the first child of an activity's content frame sized to the visible window area. On every
 * global layout it measures the visible display frame, and when that height has changed it sets
 * the new height on the child and lays it out again.
 */
package com.talrator.common.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘弹出时，内容区的高度跟随可见区域变化，输入框不被键盘挡住
 */
class AndroidBug5497Workaround private constructor(private val child: View) {
    private var usableHeightPrevious = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { resize() }
    }

    private fun resize() {
        val r = Rect().also { child.getWindowVisibleDisplayFrame(it) }
        val usableHeight = r.bottom - r.top
        // Comparing with the last height stops the listener from requesting layout on every pass.
        if (usableHeight != usableHeightPrevious) {
            child.layoutParams.height = usableHeight
            child.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)?.let { AndroidBug5497Workaround(it) }
        }
    }
}
