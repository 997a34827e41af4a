/*
 * Delivers one page of a date-filtered mail list as a success, with the folder type and page
 * number in the message.
 */
package com.ixrotra.mmait.email

class MailsByDatePage(
    private val onResult: (
        success: Boolean,
        mails: List<EmailMessage>,
        hasMore: Boolean,
        message: String
    ) -> Unit,
    private val pageList: List<EmailMessage>,
    private val hasMore: Boolean,
    private val type: MailFolderType,
    private val page: Int,
    private val sorted: List<EmailMessage>
) : () -> Unit {

    override fun invoke() {
        // Page is zero-based, so page 0 is shown as 1; sorted only supplies the day's full count.
        onResult(
            true,
            pageList,
            hasMore,
            "[$type] 第 ${page + 1} 页，共 ${pageList.size} 封（当天 ${sorted.size} 封）"
        )
    }
}
