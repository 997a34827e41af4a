/*
 * Reports failure asking the user to log in again.
 */
package com.ixrotra.mmait.email

/** 会话信息缺失返回。 */
internal class SessionMissingResult(
    private val onResult: (Boolean, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false, "会话信息缺失，请重新登录")
    }
}
