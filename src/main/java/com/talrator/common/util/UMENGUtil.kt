/*
 * Runs the UMConfigure start-up in three steps. initChannel fills an empty AppConfig.channel from
 * the manifest and pre-initializes. initOaid stores the OAID, using an empty value for null, and
 * calls back on the main thread. initUMENG then initializes fully, using the channel that
 * initChannel set.
 */
package com.talrator.common.util

import com.blankj.utilcode.util.ThreadUtils
import com.talrator.common.base.BaseApplication
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟：渠道与预初始化、OAID、正式初始化（同意隐私协议后）
 */
object UMENGUtil {

    /** 渠道取清单 meta-data UMENG_CHANNEL（已有渠道时不覆盖），再预初始化友盟 */
    fun initChannel() {
        val context = BaseApplication.context
        if (AppConfig.channel.isEmpty()) {
            AppConfig.channel = ChannelUtil.getChannel(context)
        }
        UMConfigure.preInit(context, AppConfig.UMENG_KEY, AppConfig.channel)
    }

    /** 取得 OAID 存入 AppConfig.oaid 后在主线程回调 */
    fun initOaid(callback: () -> Unit) {
        UMConfigure.getOaid(BaseApplication.context) { oaid ->
            AppConfig.oaid = oaid.orEmpty()
            ThreadUtils.runOnUiThread { callback() }
        }
    }

    fun initUMENG() {
        UMConfigure.init(BaseApplication.context, AppConfig.UMENG_KEY, AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
