/*
 * Reads the channel name from the manifest meta-data and falls back to an empty string.
 * isInformationFlow checks the channel already stored in AppConfig instead, ignoring case.
 */
package com.talrator.common.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 渠道工具
 */
object ChannelUtil {

    /** 清单 meta-data UMENG_CHANNEL，没有时为空 */
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString().orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** 信息流（买量）渠道：渠道名含 xxl */
    fun isInformationFlow() = AppConfig.channel.contains("xxl", ignoreCase = true)
}
