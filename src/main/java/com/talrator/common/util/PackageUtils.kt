/*
 * Reads the package name, and the long version code truncated to Int, from this package's own
 * PackageInfo.
 */
package com.talrator.common.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object PackageUtils {
    fun getPackageName(context: Context): String = context.packageName

    fun getVersionCode(context: Context): Int = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    ).toInt()
}
