/*
 * Starts login with the get_user_info scope through a Tencent instance created from the app id,
 * and maps the completion JSON into QQData for success. On error it shows the SDK message, or a
 * fallback toast, and then calls error. On cancel it calls error without a toast.
 */
package com.talrator.common.util

import android.app.Activity
import com.talrator.common.ext.showToast
import com.talrator.common.model.QQData
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * QQ 登录：经 QQ SDK 授权，把返回的用户资料交给 success；失败或取消时提示并调用 error
 */
class TencentLoginUtils private constructor() {
    companion object {
        private val instance = TencentLoginUtils()

        fun getInstance() = instance
    }

    fun login(activity: Activity, success: (QQData?) -> Unit, error: () -> Unit) {
        Tencent.createInstance(AppConfig.QQ_APP_ID, activity.applicationContext)
            .login(activity, "get_user_info", object : IUiListener {
                override fun onComplete(response: Any?) {
                    // A response that is not a JSONObject becomes an empty object, so success
                    // still runs with empty strings and a gender_type of 0.
                    val json = response as? JSONObject ?: JSONObject()
                    success(
                        QQData(
                            json.optString("figureurl_qq"), json.optString("openid"), json.optString("city"),
                            json.optString("province"), json.optString("nickname"), json.optInt("gender_type")
                        )
                    )
                }

                override fun onError(e: UiError?) {
                    showToast(e?.errorMessage ?: "QQ登录失败")
                    error()
                }

                override fun onCancel() = error()

                // Warnings are ignored and call neither callback.
                override fun onWarning(code: Int) {}
            })
    }
}
