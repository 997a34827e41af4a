package com.talrator.common.model

import com.google.gson.annotations.SerializedName

/**
 * 微信支付参数；package 是关键字，故以 package1 接收。
 */
data class WXPayData(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val package1: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
