/*
 * Reports a failed send to the callback, appending the exception message to a fixed failure
 * prefix.
 */
package com.ixrotra.mmait.email

import javax.mail.MessagingException

/** 一般发送失败返回：用于 SMTPSendFailedException 以外的 MessagingException。 */
internal class SendFailedResult(
    private val onResult: (Boolean, String) -> Unit,
    private val e: MessagingException,
) : () -> Unit {
    override fun invoke() {
        onResult(false, "发送失败：${e.message}")
    }
}
