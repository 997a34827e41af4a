package com.ixrotra.mmait.email

/**
 * Delivers the fetched list as a success, with a message stating how many mails it holds.
 */
class LatestMailsSuccess(
    private val onResult: (success: Boolean, mails: List<EmailMessage>, message: String) -> Unit,
    private val list: List<EmailMessage>
) : () -> Unit {

    override fun invoke() {
        onResult(true, list, "获取成功，共 ${list.size} 封")
    }
}
