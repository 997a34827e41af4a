/*
 * Fetches up to limit messages from one named folder and delivers them through MailClient.post. A
 * missing store or login, or a failed reconnect, posts its own failure result before any fetch is
 * tried. An exception from fetching or caching becomes an error result.
 */
package com.ixrotra.mmait.email

import android.util.Log

class LatestMailsFetch(
    private val folderName: String,
    private val limit: Int,
    private val onResult: (success: Boolean, mails: List<EmailMessage>, message: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(LatestMailsNotLoggedIn(onResult))
            return
        }

        if (!MailClient.ensureConnected(store)) {
            MailClient.post(LatestMailsDisconnected(onResult))
            return
        }

        try {
            val mails = MailClient.fetchFolderMessages(store, folderName, limit)
            // Whatever folder was read, the list is cached under MailFolderType.ALL.
            MailClient.cacheEmailsByType(mails, MailFolderType.ALL)
            MailClient.post(LatestMailsSuccess(onResult, mails))
        } catch (e: Exception) {
            Log.e("MailClient", "拉取邮件失败", e)
            MailClient.post(LatestMailsError(onResult, e))
        }
    }
}
