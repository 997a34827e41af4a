/*
 * Wraps the WeChat OpenSDK as a process-wide singleton. init must run before login, because it
 * creates the IWXAPI, registers the app id, and adds a receiver that registers the id again on the
 * SDK refresh broadcast. login stores the caller's success and failure callbacks in public fields
 * so the auth result can be delivered from outside this class, then sends a SendAuth request. If
 * the request cannot be sent, including when init never ran, the failure callback is posted to the
 * main thread.
 */
package com.talrator.common.util

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatUtils private constructor() {

    private var mWxApi: IWXAPI? = null
    var wxChatLoginSuccessListener: ((code: String) -> Unit)? = null
    var wxChatLoginFailListener: ((code: Int, msg: String) -> Unit)? = null

    companion object {
        private const val SCOPE = "snsapi_userinfo"
        /**
         * Sent as the request's state value with every auth request.
         */
        private const val STATE = "WeChat_MG_COMMON"

        @get:JvmName("instanceOf")
        private val instance: WeChatUtils by lazy { WeChatUtils() }

        fun getInstance(): WeChatUtils = instance
    }

    fun init(application: Application) {
        // The true argument turns on signature checking for the created API.
        mWxApi = WXAPIFactory.createWXAPI(application, AppConfig.WECHAT_APP_ID, true)
        mWxApi?.also { api ->
            Log.d("Jack", "WECHAT_APP_ID :: ${AppConfig.WECHAT_APP_ID}")
            api.registerApp(AppConfig.WECHAT_APP_ID)
            // Not exported, so only broadcasts this app may receive reach the receiver.
            ContextCompat.registerReceiver(
                application,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        api.registerApp(AppConfig.WECHAT_APP_ID)
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * 启动微信登录流程
     * - 请求发送失败时，error 回调会在主线程执行
     */
    fun login(
        error: (code: Int, msg: String) -> Unit = { _, _ -> },
        success: (code: String) -> Unit = {}
    ) {
        // Each call replaces the previous callbacks, so only the latest login receives results.
        wxChatLoginSuccessListener = success

        // 包装一层错误回调，保证错误回调只触发一次
        var errorFired = false
        // The flag is captured per call, so a new login starts with a fresh flag and each call's
        // error runs at most once.
        wxChatLoginFailListener = { code, msg ->
            if (!errorFired) {
                errorFired = true
                error(code, msg)
            }
        }

        val req = SendAuth.Req().apply {
            scope = SCOPE
            state = STATE
        }

        // A null API, meaning init was never called, counts as a failed send.
        val sent = mWxApi?.sendReq(req) == true

        if (!sent) {
            Log.e("WeChatUtils", "sendReq failed: 微信未安装或发送请求失败")
            // 切到主线程回调
            Handler(Looper.getMainLooper()).post {
                // The field is read when the post runs, not when it is queued.
                wxChatLoginFailListener?.invoke(-1, "微信登录请求发送失败，请确认微信已安装")
            }
        }
    }
}
