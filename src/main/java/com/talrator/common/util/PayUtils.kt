/*
 * Builds and launches in-app payments for two providers. For WeChat, WxPay.Builder collects the
 * order fields, and build() copies them into a PayReq, registers the result listener and records
 * the appId. pay() then hands that request to the WeChat API created for the same appId. For
 * Alipay, AliPay.Builder carries the order string and the listener. Its pay() runs payBody off the
 * main thread, reads the resultStatus code from the returned text, shows a toast and reports
 * success or failure to the listener.
 */
package com.talrator.common.util

import com.talrator.common.base.BaseApplication
import com.talrator.common.ext.toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付工具类
 */
class PayUtils {
    /**
     * 微信支付
     */
    class WxPay private constructor(builder: Builder) {
        private var req: PayReq? = null
        private var api: IWXAPI? = null

        /**
         * All of this setup runs at build time, so the listener and AppConfig.wxPayId are already
         * set before pay() is called. The Builder does not check for empty fields, which default
         * to empty strings.
         */
        init {
            api = WXAPIFactory.createWXAPI(BaseApplication.context, builder.appId)

            req = PayReq()

            //应用ID
            req?.appId = builder.appId
            //商家ID
            req?.partnerId = builder.partnerId
            //预支付交易会话ID
            req?.prepayId = builder.prepayId
            //随机字符串
            req?.nonceStr = builder.nonceStr
            //时间戳
            req?.timeStamp = builder.timeStamp
            //扩展字段
            req?.packageValue = builder.packageValue
            //签名
            req?.sign = builder.sign

            PayImpl.instance.setWeChatPayListener(builder.weChatPayListener)
            // 支付回调页按本次的 appId 处理结果
            AppConfig.wxPayId = builder.appId
        }

        //调起支付
        fun pay() {
            api?.sendReq(req)
        }

        class Builder {
            //应用ID
             var appId: String = ""
            //商家ID
             var partnerId: String = ""
            //预支付订单
             var prepayId: String = ""
            //随机字符串
             var nonceStr: String = ""
            //时间戳
             var timeStamp: String = ""
            //扩展字段
             var packageValue: String = ""
            //签名
             var sign: String = ""

             var weChatPayListener: ((Boolean) -> Unit)? = null

            fun build(): WxPay {
                return WxPay(this)
            }
        }
    }

    /**
     * 阿里支付
     */
    class AliPay private constructor(builder: Builder) {

        //订单信息
        var body: String = ""

        private var aliPayListener: ((Boolean,Any) -> Unit)? = null

        init {
            body = builder.body
            aliPayListener = builder.aliPayListener
        }

        // 支付
        fun pay() {
            CoroutineScope(Dispatchers.Main).launch {
                val linkedHashMap = withContext(Dispatchers.IO) {
                    payBody(this@AliPay)
                }
                // The result text is cut down to what lies between "resultStatus={" and the next
                // "}". For example, "resultStatus={9000};memo={}" gives "9000", and only exactly
                // "9000" counts as success.
                val substringAfter = linkedHashMap.substringAfter("resultStatus={")
                val substringBefore = substringAfter.substringBefore("}")
                if (substringBefore == "9000") {
                    toast("支付成功")
                    aliPayListener?.invoke(true, linkedHashMap)
                }else{
                    toast("支付失败")
                    // On failure the listener gets an empty string instead of the raw result text.
                    aliPayListener?.invoke(false, "")
                }
            }
        }

        class Builder {
            //订单信息
             var body: String = ""

             var aliPayListener: ((Boolean,Any) -> Unit)? = null

            fun build(): AliPay {
                return AliPay(this)
            }
        }
    }
}
