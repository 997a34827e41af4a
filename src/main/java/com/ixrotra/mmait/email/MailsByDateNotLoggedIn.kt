package com.ixrotra.mmait.email

/**
 * Reports a date-filtered page requested before login as failed, with an empty list and no further
 * pages.
 */
class MailsByDateNotLoggedIn(
    private val onResult: (
        success: Boolean,
        mails: List<EmailMessage>,
        hasMore: Boolean,
        message: String
    ) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(false, emptyList(), false, "尚未登录，请先登录")
    }
}
