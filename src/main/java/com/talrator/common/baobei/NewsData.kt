package com.talrator.common.baobei

/**
 * 新闻列表项。
 */
data class NewsData(val title: String)
