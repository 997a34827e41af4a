package com.ixrotra.mmait.email

/**
 * Reports a failed date-filtered page with an empty list and no further pages when reconnecting
 * fails.
 */
class MailsByDateDisconnected(
    private val onResult: (
        success: Boolean,
        mails: List<EmailMessage>,
        hasMore: Boolean,
        message: String
    ) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(false, emptyList(), false, "连接已断开且无法重连，请重新登录")
    }
}
