/*
 * Reports an SMTP send rejection, using MailClient.buildSendErrorHint to turn the exception into
 * the message.
 */
package com.ixrotra.mmait.email

import com.sun.mail.smtp.SMTPSendFailedException

/** SMTP 明确发送失败：使用 buildSendErrorHint 构造提示文案。 */
internal class SmtpSendFailedResult(
    private val onResult: (Boolean, String) -> Unit,
    private val e: SMTPSendFailedException,
) : () -> Unit {
    override fun invoke() {
        onResult(false, MailClient.buildSendErrorHint(e))
    }
}
