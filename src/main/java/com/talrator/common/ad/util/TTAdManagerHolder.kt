/*
 * init builds the SDK config from the app id and name in AppConfig, then starts the SDK and passes
 * it the callback. get returns the SDK's shared ad manager.
 */
package com.talrator.common.ad.util

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talrator.common.util.AppConfig

/**
 * 穿山甲/GroMore SDK 初始化与获取
 */
object TTAdManagerHolder {

    @JvmStatic
    fun get(): TTAdManager = TTAdSdk.getAdManager()

    /** 用穿山甲ID初始化并启动，结果交给 callback */
    @JvmStatic
    fun init(context: Context, callback: TTAdSdk.Callback) {
        TTAdSdk.init(context, TTAdConfig.Builder().appId(AppConfig.CSJ_ID).appName(AppConfig.APP_NAME).build())
        TTAdSdk.start(callback)
    }
}
