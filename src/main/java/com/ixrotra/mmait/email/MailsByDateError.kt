/*
 * Reports a failed date-filtered page with an empty list and hasMore false, naming the exception
 * class and its message.
 */
package com.ixrotra.mmait.email

class MailsByDateError(
    private val onResult: (
        success: Boolean,
        mails: List<EmailMessage>,
        hasMore: Boolean,
        message: String
    ) -> Unit,
    private val e: Exception
) : () -> Unit {

    override fun invoke() {
        onResult(
            false,
            emptyList(),
            false,
            "拉取失败：${e.javaClass.simpleName}: ${e.message}"
        )
    }
}
