/*
 * Returns ANDROID_ID when the system gives a non-empty one. Otherwise it reuses the value saved
 * under the key deviceId, and when that is empty it generates and saves a random UUID so that
 * later calls agree.
 */
package com.talrator.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备号：ANDROID_ID，取不到时生成一个并保存
 */
object DeviceIdUtil {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        return MmkvUtil.getString("deviceId").ifEmpty {
            UUID.randomUUID().toString().also { MmkvUtil.put("deviceId", it) }
        }
    }
}
