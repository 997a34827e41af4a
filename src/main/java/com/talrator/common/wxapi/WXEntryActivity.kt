/*
 * Receives WeChat login callbacks. The activity creates an IWXAPI with AppConfig.WECHAT_APP_ID and
 * hands each launching or new intent to it, and the SDK then calls onReq or onResp. On success
 * onResp passes the SendAuth code to the WeChatUtils success listener and finishes after a short
 * delay. On any other error code it passes the code and message to the failure listener and
 * finishes at once.
 */
package com.talrator.common.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.base.databinding.ActivityWxentryBinding
import com.talrator.common.ext.toJson
import com.talrator.common.util.AppConfig
import com.talrator.common.util.WeChatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var mWxAPI: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWxentryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mWxAPI = WXAPIFactory.createWXAPI(this@WXEntryActivity, AppConfig.WECHAT_APP_ID)
        mWxAPI?.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent in step with the intent the SDK is given when the
        // activity is reused.
        setIntent(intent)
        mWxAPI?.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onReq(baseReq: BaseReq?) {
        Log.d("WxEntryActivity", "onReq:  ${baseReq?.toJson()} ")
    }

    override fun onResp(baseResp: BaseResp?) {
        // The auth response carries the login code, so only non-sensitive fields are logged
        Log.d("WxEntryActivity", "onResp: errCode=${baseResp?.errCode}, type=${baseResp?.type} ")
        if (baseResp?.errCode == BaseResp.ErrCode.ERR_OK) {
             // A successful response that is not a SendAuth.Resp gives a null code, which is
             // passed on as an empty string.
             val code = (baseResp as? SendAuth.Resp)?.code
            WeChatUtils.getInstance().wxChatLoginSuccessListener?.invoke(code ?: "")
            // The delayed finish runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before 200 ms pass.
            lifecycleScope.launch {
                delay(200)
                finish()
            }
        } else {
            // A null baseResp reports code 0 with an empty message.
            WeChatUtils.getInstance().wxChatLoginFailListener?.invoke(baseResp?.errCode ?: 0, baseResp?.errStr.orEmpty())
            finish()
        }
    }
}
