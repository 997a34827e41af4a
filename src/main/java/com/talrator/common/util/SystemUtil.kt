/*
 * Returns Build.BRAND and Build.MODEL as the device reports them.
 */
package com.talrator.common.util

import android.os.Build

/**
 * 手机品牌与型号
 */
object SystemUtil {
    fun getDeviceBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL
}
