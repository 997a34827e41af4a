package com.ixrotra.mmait.email

/**
 * Reports a failed mail fetch with an empty list when reconnecting fails.
 */
class LatestMailsDisconnected(
    private val onResult: (success: Boolean, mails: List<EmailMessage>, message: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(false, emptyList(), "连接已断开且无法重连，请重新登录")
    }
}
