/*
 * Opens the live customer-service web page in WebAty from the current top activity, passing the
 * token, app id, app name with channel suffix, package name and channel as URL query parameters.
 */
package com.talrator.common.kefu

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.activity.WebAty
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.UserUtil

object KeFuUtils {
    fun intoWeb() {
        // With no top activity, nothing is opened.
        ActivityManager.getInstance().getTopActivity()?.let {
            val intent = Intent(it, WebAty::class.java)
            // An empty token is sent as 0.
            val token = UserUtil.getToken().ifEmpty { "0" }
            val appId = AppConfig.APP_ID
            // App name Foo on channel x gives Foo_x.
            val appName = "${AppUtils.getAppName()}_${AppConfig.channel}"
            val packageName: String = AppUtils.getAppPackageName()
            val url =
                "https://h5.service.example/userService/#/?token=$token&appid=${appId}&appName=${appName}&packageName=${packageName}&channel=${AppConfig.channel}"
            intent.putExtra("url", url)
            intent.putExtra("title", "实时客服")
            it.startActivity(intent)
        }

    }
}
