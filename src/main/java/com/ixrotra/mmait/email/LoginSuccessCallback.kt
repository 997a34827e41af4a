package com.ixrotra.mmait.email

/**
 * The success text is the provider's display name followed by smtpMsg.
 */
internal class LoginSuccessCallback(
    private val onResult: (success: Boolean, message: String) -> Unit,
    private val provider: MailProvider,
    private val smtpMsg: String
) : () -> Unit {
    override fun invoke() {
        onResult(true, "${provider.displayName} 登录成功！$smtpMsg")
    }
}
