/*
 * Collects UseUrlsData in one process-wide list. getUseUrls returns a copy, so later adds or
 * clearData do not change a list already handed out.
 */
package com.talrator.common.ad.customAd

/**
 * 网页广告使用过的链接，切到后台时按链接汇总上报后清空
 */
data class UseUrlsData(val url: String, val adType: Int)

object UseUrlsUtil {
    private val useUrls = mutableListOf<UseUrlsData>()

    fun getInstance() = this

    /** adType 0 搜索类（页面网页刷新），其余为网页开屏、网页激励 */
    fun addUrl(url: String, adType: Int) {
        if (url.isNotEmpty()) useUrls.add(UseUrlsData(url, adType))
    }

    fun getUseUrls(): List<UseUrlsData>? = useUrls.toList()

    fun clearData() = useUrls.clear()
}
