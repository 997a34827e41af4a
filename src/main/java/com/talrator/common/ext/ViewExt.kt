/*
 * Helpers for debounced clicks, visibility, RecyclerView setup and starting an activity by class
 * name.
 */
package com.talrator.common.ext

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

private const val CLICK_INTERVAL = 500L

/** 防重复点击：两次点击间隔不足 500ms 时忽略后一次 */
fun View.onClick(block: () -> Unit) {
    // Each onClick call keeps its own timestamp. Starting at minus the interval lets the first
    // click through even when elapsedRealtime is under 500 ms.
    var last = -CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= CLICK_INTERVAL) {
            last = now
            block()
        }
    }
}

fun View.isShow(show: Boolean) {
    // Hiding uses GONE, so the view also gives up its layout space.
    visibility = if (show) View.VISIBLE else View.GONE
}

/** type 为方向（RecyclerView.VERTICAL / HORIZONTAL） */
fun RecyclerView.bindLinearManagerAdapter(
    type: Int = RecyclerView.VERTICAL,
    adapter: RecyclerView.Adapter<*>,
    reverseLayout: Boolean = false
) {
    layoutManager = LinearLayoutManager(context, type, reverseLayout)
    this.adapter = adapter
}

fun RecyclerView.bindGridManagerAdapter(spanCount: Int, adapter: RecyclerView.Adapter<*>) {
    layoutManager = GridLayoutManager(context, spanCount)
    this.adapter = adapter
}

/** 按完整类名打开页面 */
fun Activity.startAty(className: String) {
    // The class is resolved in this app's package; an unknown name makes startActivity throw
    // ActivityNotFoundException.
    startActivity(Intent().setClassName(this, className))
}
