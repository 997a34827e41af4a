/*
 * Always uses the application context. Off the main thread, toast reposts itself to the main
 * looper and runs again there.
 */
package com.talrator.common.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.talrator.common.base.BaseApplication

//任意线程弹出短 Toast
fun toast(msg: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { toast(msg) }
    }
}

fun showToast(msg: String) = toast(msg)

@JvmName("showToastOf")
fun String.showToast() = toast(this)
