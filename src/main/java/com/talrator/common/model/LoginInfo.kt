/*
 * Only user is declared non-null; accessToken and every User field may be null.
 */
package com.talrator.common.model

/**
 * 登录结果：accessToken 与用户信息（loginChannel 为 "YK" 时是游客）。
 */
data class LoginInfo(val accessToken: String?, val user: User) {
    data class User(
        val userId: String?,
        val phone: String?,
        val loginChannel: String?,
        val nickName: String?
    )
}
