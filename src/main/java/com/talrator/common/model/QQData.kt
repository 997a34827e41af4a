package com.talrator.common.model

/**
 * QQ 登录返回的用户资料。
 */
data class QQData(
    val figureurl: String?,
    val openId: String?,
    val city: String?,
    val province: String?,
    val nickname: String?,
    val gender_type: Int?
)
