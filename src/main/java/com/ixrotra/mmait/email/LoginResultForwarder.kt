/*
 * Passes a login result's success flag and message unchanged to the wrapped callback.
 */
package com.ixrotra.mmait.email

/**
 * 登录结果转发器。
 */
internal class LoginResultForwarder(
    private val onResult: (Boolean, String) -> Unit,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        onResult(success, message)
    }
}
