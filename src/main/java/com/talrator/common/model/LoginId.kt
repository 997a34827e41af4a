package com.talrator.common.model

/**
 * 第三方登录所需的微信 appId/appSecret 与 QQ appId。
 */
data class LoginId(val appId: String?, val appSecret: String?, val qqId: String?)
