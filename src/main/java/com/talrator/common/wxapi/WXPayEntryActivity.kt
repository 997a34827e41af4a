/*
 * Receives WeChat payment results. initData creates an IWXAPI for AppConfig.wxPayId and gives the
 * launch intent to the SDK, and onNewIntent does the same for later intents. onResp turns a pay
 * response into a toast and a boolean on the PayImpl weChatPayListener, with true only for ERR_OK.
 * Responses of any other type, or a null one, are only logged. Every response ends by finishing
 * the activity.
 */
package com.talrator.common.wxapi

import android.content.Intent
import com.android.base.databinding.ActivityWxpayentryBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.logD
import com.talrator.common.ext.toJson
import com.talrator.common.ext.toast
import com.talrator.common.util.AppConfig
import com.talrator.common.util.PayImpl
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调
 */
class WXPayEntryActivity : BaseActivity<ActivityWxpayentryBinding, BaseViewModel>(), IWXAPIEventHandler {
    private var mWxAPI: IWXAPI? = null
    override fun initData() {
        // The third argument of createWXAPI turns on signature checking.
        mWxAPI = WXAPIFactory.createWXAPI(this, AppConfig.wxPayId, true)
        mWxAPI?.handleIntent(intent, this)
    }

    override fun initObserver() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mWxAPI?.handleIntent(intent, this@WXPayEntryActivity)
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    override fun onReq(p0: BaseReq?) {
    }

    override fun onResp(p0: BaseResp?) {
        logD( "p0:${p0?.toJson()}")
        val t = p0?.type
        val const = ConstantsAPI.COMMAND_PAY_BY_WX
        val match = p0?.type == ConstantsAPI.COMMAND_PAY_BY_WX
        logD("type=${t}, const=${const}, equal=${match}")
        when {
            p0?.type == ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // This branch is reached only when p0 is non-null, because a null p0 gives a null
                // type that cannot equal the constant.
                when (p0.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        toast("支付成功")
                        PayImpl.getInstance().weChatPayListener?.invoke(true)
                    }

                    // A cancel reports false, just as a failure does, so listeners cannot tell the
                    // two apart; only the toast text differs.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        toast("用户取消")
                        PayImpl.getInstance().weChatPayListener?.invoke(false)
                    }

                    else -> {
                        toast("支付失败")
                        PayImpl.getInstance().weChatPayListener?.invoke(false)
                    }
                }

            }

            else -> logD("WX_PAY","ignore type=${p0?.type ?: null}")
        }
        // Finishing here covers every path, including ignored types and a null response.
        finish()
    }

}
