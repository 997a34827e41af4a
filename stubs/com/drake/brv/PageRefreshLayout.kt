// Stand-in for BRV's PageRefreshLayout (com.drake.brv): the SmartRefreshLayout it extends with
// the two listener setters the app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply { setOnRefreshListener { block() } }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { setOnLoadMoreListener { block() } }
}
