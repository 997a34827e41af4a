/*
 * A lazily created singleton that is the single access point for ads. It forwards to the shared ad
 * and interstitial managers and to the page filters each time they are read. It holds its own
 * splash and rewarded-video managers, and creates new native and banner managers on every call.
 */
package com.talrator.common.util

import com.talrator.common.filters.InsertAdFilters
import com.talrator.common.filters.InsertAdFiltersInstance
import com.talrator.common.filters.SplashAdFilters
import com.talrator.common.filters.SplashAdFiltersInstance
import com.talrator.common.manager.AdBannerManager
import com.talrator.common.manager.AdInsertManager
import com.talrator.common.manager.AdManager
import com.talrator.common.manager.NativeManager
import com.talrator.common.manager.RewardedVideoManager
import com.talrator.common.manager.SplashAdManager

/**
 * 广告入口：配置、各类广告管理和页面过滤器
 */
class AdUtils private constructor() {

    companion object {
        /**
         * Renames the generated Java getter so it does not clash with the explicit getInstance
         * below; both return the same lazy instance.
         */
        @get:JvmName("instanceValue")
        val instance: AdUtils by lazy { AdUtils() }

        fun getInstance() = instance
    }

    val adManager: AdManager get() = AdManager.instance
    val insertAdManager: AdInsertManager get() = AdInsertManager.instance
    /**
     * Created once with the singleton, so placement names added through addSplashPlacementName
     * accumulate here.
     */
    val splashAdManager = SplashAdManager()
    val rewardedVideoManager = RewardedVideoManager()
    val insertAdFilters: InsertAdFilters get() = InsertAdFiltersInstance
    val splashAdFilters: SplashAdFilters get() = SplashAdFiltersInstance

    /** 每次新建，页面 clazz 使用广告位 placement */
    fun nativeManager(clazz: Class<*>, placement: String) =
        NativeManager().apply { addPlacementName(clazz, placement) }

    /** 每次新建，广告位按展示时的顶层页面决定 */
    fun bannerAdManager(@Suppress("UNUSED_PARAMETER") clazz: Class<*>? = null) = AdBannerManager()

    fun addSplashPlacementName(clazz: Class<*>, name: String) = splashAdManager.addPlacementName(clazz, name)
}
