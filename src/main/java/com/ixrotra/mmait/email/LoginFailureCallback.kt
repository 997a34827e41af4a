/*
 * Reports a failed login to onResult, with the text built by MailClient.buildLoginErrorHint from
 * provider, acc and e.
 */
package com.ixrotra.mmait.email

internal class LoginFailureCallback(
    private val onResult: (success: Boolean, message: String) -> Unit,
    private val provider: MailProvider,
    private val acc: String,
    private val e: Exception
) : () -> Unit {
    override fun invoke() {
        onResult(false, MailClient.buildLoginErrorHint(provider, acc, e))
    }
}
