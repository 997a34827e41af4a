/*
 * Starts a VIP purchase through a WeChat or Alipay builder from PayUtils. When the payment
 * callback reports success, it marks the user as VIP, then calls uploadPrice, uploadActive and
 * sends the BUY_VIP_SUCCESS event, in that order, on the top BaseActivity's lifecycleScope. The
 * caller's block receives the success flag in both payment paths. toLogin runs its block at once
 * for a logged-in user, and otherwise only after a login through the dialog. One lazily created
 * instance is shared through getInstance.
 */
package com.talrator.common.manager

import com.google.gson.Gson
import com.talrator.common.base.BaseActivity
import com.talrator.common.enums.PayType
import com.talrator.common.ext.logD
import com.talrator.common.ext.toJson
import com.talrator.common.model.WXPayData
import com.talrator.common.util.LoginDialogUtils
import com.talrator.common.util.PayUtils
import com.talrator.common.util.UserUtil
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil
import com.talrator.common.ext.sendEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class VipManager {

    /**
     * The form of result depends on payType: an object shaped like WXPayData for WeChat, or an
     * order string for Alipay.
     */
    fun pay(
        payType: PayType = PayType.WECHAT,
        result: Any,
        vipMoney: Double,
        block: ((Boolean, Any) -> Unit)? = { _, _ -> }
    ) {
        // 仅当最顶层的activity为BaseActivity的子类时才会上报支付结果
        val baseAct =
            ActivityManager.instance.topActivity as? BaseActivity<*, *>
        // Any other payType does nothing, and block is never invoked.
        when (payType) {
            PayType.WECHAT -> {
                // Round-tripping through JSON lets any object with matching field names become
                // WXPayData; fields it lacks end up as empty strings.
                val wxPay = Gson().fromJson(Gson().toJson(result), WXPayData::class.java)
                PayUtils.WxPay.Builder().apply {
                    appId = wxPay?.appid.orEmpty()
                    partnerId = wxPay?.partnerid.orEmpty()
                    prepayId = wxPay?.prepayid.orEmpty()
                    packageValue = wxPay?.package1.orEmpty()
                    nonceStr = wxPay?.noncestr.orEmpty()
                    timeStamp = wxPay?.timestamp.orEmpty()
                    sign = wxPay?.sign.orEmpty()
                    weChatPayListener = { isSuccess ->
                        if (isSuccess) {
                            UserUtil.setVip(true)
                            // If the top activity is not a BaseActivity, the uploads and event are
                            // skipped, but setVip and block still run; leaving the activity's
                            // lifecycle during the delays cancels the remaining steps.
                            baseAct?.lifecycleScope?.launch {
                                UpdateAdPriceUtil.uploadPrice(baseAct, vipMoney)
                                delay(100L)
                                UploadActiveUtil.uploadActive(baseAct, vipMoney)
                                delay(500L)
                                sendEvent("BUY_VIP_SUCCESS")
                            }
                        }
                        block?.invoke(isSuccess, "")
                    }
                }.build().pay()
            }
            PayType.ALIPAY -> {
                PayUtils.AliPay.Builder().apply {
                    // A non-String result gives an empty body.
                    body = result as? String ?: ""
                    aliPayListener = { isSuccess, any ->
                        logD("it:${isSuccess.toJson()}")
                        logD("any:${any.toJson()}")
                        if (isSuccess) {
                            UserUtil.setVip(true)
                            baseAct?.lifecycleScope?.launch {
                                UpdateAdPriceUtil.uploadPrice(
                                    baseAct,
                                    vipMoney
                                )
                                delay(100L)
                                UploadActiveUtil.uploadActive(baseAct, vipMoney)
                                delay(500L)
                                sendEvent("BUY_VIP_SUCCESS")
                            }

                        }
                        block?.invoke(isSuccess, any)
                    }
                }.build().pay()
            }
            else -> {}
        }
    }


    open fun toLogin(block: (() -> Unit)? = {}) {
        if (UserUtil.isLogin()) {//已登录
            block?.invoke()
        } else {//未登录
            // With no BaseActivity on top, no dialog is shown and block never runs.
            val baseAct = ActivityManager.instance.topActivity as? BaseActivity<*, *>
            baseAct?.let {
                // Called only after a successful login; its argument tells a tourist login.
                LoginDialogUtils.getInstance().showLoginDialog(it, "") { _ ->
                    block?.invoke()
                }
            }
        }
    }

    companion object {
        @get:JvmName("instanceOf")
        private val instance: VipManager by lazy {
            VipManager()
        }

        /**
         * Kotlin's default lazy is synchronized, so the instance is built once, even across
         * threads.
         */
        fun getInstance() = instance
    }
}
