package com.talrator.common.util

import com.alipay.sdk.app.PayTask
import com.talrator.common.manager.ActivityManager

/**
 * 支付宝支付：在顶层页面调起支付宝（耗时，在子线程调用），返回支付结果串
 */
fun payBody(aliPay: PayUtils.AliPay): String =
    PayTask(ActivityManager.getInstance().getTopActivity()).pay(aliPay.body, true)
