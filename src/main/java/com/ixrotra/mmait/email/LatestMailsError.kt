package com.ixrotra.mmait.email

/**
 * Reports a failed mail fetch with an empty list, naming the exception class and its message.
 */
class LatestMailsError(
    private val onResult: (success: Boolean, mails: List<EmailMessage>, message: String) -> Unit,
    private val e: Exception
) : () -> Unit {

    override fun invoke() {
        onResult(false, emptyList(), "拉取失败：${e.javaClass.simpleName}: ${e.message}")
    }
}
