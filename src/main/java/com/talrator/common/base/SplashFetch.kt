/*
 * Each helper is a single suspend call on commonApi. All except fetchAliyunTime send the same
 * three app fields, and fetchUserDeviceInfo adds token to them.
 */
package com.talrator.common.base

import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AppConfig

/**
 * BaseSplashVM 启动链用到的请求：推广配置、广告配置、阿里云开关、阿里云时间、设备校验。
 */
private val api get() = CommonRetrofitManager.commonApi

/**
 * Rebuilt on every call from BaseApplication.context, which is null before Application.onCreate.
 */
private fun appParams() = mapOf(
    "packageName" to BaseApplication.context.packageName,
    "channel" to AppConfig.channel,
    "oaid" to AppConfig.oaid
)

internal suspend fun fetchPromote() = api.getConfigurationUrl(appParams())

internal suspend fun fetchAdInfo() = api.getAdInfo(appParams())

internal suspend fun fetchAliyunSdkSwitch() = api.getAliyunSdkSwitchUrl(appParams())

internal suspend fun fetchAliyunTime() = api.getAliyunTime()

internal suspend fun fetchUserDeviceInfo(token: String) = api.checkUserDeviceInfoUrl(appParams() + ("token" to token))
