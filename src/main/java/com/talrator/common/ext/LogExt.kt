/*
 * Wrappers over android.util.Log; the one-argument forms use the tag common.
 */
package com.talrator.common.ext

import android.util.Log

private const val TAG = "common"

fun logD(msg: String) = logD(TAG, msg)

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun logE(msg: String) {
    Log.e(TAG, msg)
}
