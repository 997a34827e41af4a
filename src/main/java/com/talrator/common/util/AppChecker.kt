/*
 * Reports whether an app is installed by asking PackageManager for its package info; a
 * NameNotFoundException means it is not installed.
 */
package com.talrator.common.util

import android.content.Context
import android.content.pm.PackageManager

/** 检查第三方应用是否已安装 */
object AppChecker {
    fun isQQInstalled(context: Context) = isInstalled(context, "com.tencent.mobileqq")

    fun isWeChatInstalled(context: Context) = isInstalled(context, "com.tencent.mm")

    private fun isInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
