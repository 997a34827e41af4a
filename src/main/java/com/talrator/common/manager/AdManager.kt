/*
 * A process-wide singleton: initAd stores the list and its JSON, and every lookup takes the first
 * entry whose name matches. aliyunTime and aliyunDeviceStatus go to MMKV on each access, while the
 * other fields live only in memory until the process ends.
 */
package com.talrator.common.manager

import com.blankj.utilcode.util.GsonUtils
import com.talrator.common.ad.model.AdData
import com.talrator.common.model.promote.PromoteWebData
import com.talrator.common.util.MmkvUtil
import com.talrator.common.util.UserUtil

/**
 * 广告配置：来自后台广告列表（getAdvertOaid），每个广告位一条，status 为广告位开关，appStatus 为应用广告总开关
 */
class AdManager private constructor() {

    companion object {
        /**
         * Without the rename, the property getter would compile to getInstance and clash with the
         * function below; isSdkOpen and aliyunDeviceStatus use the same pattern.
         */
        @get:JvmName("instanceValue")
        val instance: AdManager by lazy { AdManager() }

        fun getInstance() = instance
    }

    var adList: List<AdData>? = null
    var adListStr: String = ""
    var promoteWebData: PromoteWebData? = null
    var promoteActionLists: List<Any> = emptyList()
    var gromoreId: String = ""

    /** 阿里云风险检测开关 */
    var aliyunDeviceOpen = false

    /** 上次风险检测时间，跨启动保存 */
    var aliyunTime: Long
        get() = MmkvUtil.getLong("aliyunTime")
        set(value) = MmkvUtil.put("aliyunTime", value)

    /** 是否风险设备，跨启动保存（检测间隔内沿用上次结果） */
    @get:JvmName("aliyunDeviceStatusValue")
    var aliyunDeviceStatus: Boolean
        get() = MmkvUtil.getBoolean("aliyunDeviceStatus")
        set(value) = MmkvUtil.put("aliyunDeviceStatus", value)

    fun getAliyunDeviceStatus() = aliyunDeviceStatus

    /** 风险设备延迟跳转开通会员：检测开启且为风险设备 */
    val aliyunDeviceStatusMethod get() = aliyunDeviceOpen && aliyunDeviceStatus

    /** 风险设备开通会员提醒时间，毫秒 */
    var vipNoticeTime: Long = 0L

    /** 广告SDK是否开启：有广告位的应用开关为 1 */
    @get:JvmName("isSdkOpenValue")
    val isSdkOpen: Boolean
        get() = adList?.any { it.appStatus == 1 } == true

    fun isSdkOpen() = isSdkOpen

    fun initAd(list: List<AdData>) {
        adList = list
        adListStr = GsonUtils.toJson(list)
    }

    /**
     * A null name matches only entries whose name is also null.
     */
    private fun find(name: String?) = adList?.firstOrNull { it.name == name }

    /** 广告位是否展示：应用开关和广告位开关都为 1，且不是免广告用户 */
    fun isShowAd(name: String?): Boolean {
        // Checked first, so a free-ad user gets false even before initAd has run.
        if (UserUtil.isFreeAd()) return false
        val data = find(name) ?: return false
        return data.appStatus == 1 && data.status == 1
    }

    /**
     * A missing placement yields an empty id, not null.
     */
    fun getPlacementId(name: String): String = find(name)?.adNo ?: ""

    fun findAdListRemake(name: String): String = find(name)?.remake ?: ""
}
