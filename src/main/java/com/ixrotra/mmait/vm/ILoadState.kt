package com.ixrotra.mmait.vm

// 分页加载状态
enum class ILoadState {
    /**
     * Pull-to-refresh versus loading the next page at the bottom.
     */
    REFRESH,     // 下拉刷新中
    LOAD_MORE    // 上拉加载中
}
