/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: only the members that
 * util/TencentLoginUtils calls. QQ is never installed here, so every login answers onError.
 */
package com.tencent.tauth

import android.app.Activity
import android.content.Context

class Tencent private constructor(val appId: String) {
    /** Asks QQ to authorise; QQ is missing here, so the listener hears an error at once. */
    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        listener.onError(UiError(-1, "QQ未安装", null))
        return -1
    }

    companion object {
        @JvmStatic
        fun createInstance(appId: String, context: Context) = Tencent(appId)
    }
}

interface IUiListener {
    fun onComplete(response: Any?)
    fun onError(error: UiError?)
    fun onCancel()
    fun onWarning(code: Int)
}

class UiError(@JvmField val errorCode: Int, @JvmField val errorMessage: String?, @JvmField val errorDetail: String?)
