package com.ixrotra.mmait.email

/**
 * Reports a mail fetch made before login as failed, with an empty list.
 */
class LatestMailsNotLoggedIn(
    private val onResult: (success: Boolean, mails: List<EmailMessage>, message: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(false, emptyList(), "尚未登录，请先登录")
    }
}
