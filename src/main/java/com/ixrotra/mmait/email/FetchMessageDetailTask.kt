/*
 * Fetches one message by UID from the named folder, parses it with MailClient.parseMessageDetail
 * and reports the result through MailClient.post. Each outcome is wrapped in one of the
 * FetchMessageDetail callback objects. The checks run in a fixed order: the store and login state
 * first, then the connection, then the folder lookup. Unexpected errors are logged before the
 * failure callback is posted.
 */
package com.ixrotra.mmait.email

import android.util.Log
import com.sun.mail.imap.IMAPFolder
import javax.mail.Folder

/**
 * 获取邮件详情（按 UID）。
 */
internal class FetchMessageDetailTask(
    private val folderName: String,
    private val uid: Long,
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val store = MailClient.store
        // A null store is handled as not logged in, so later code can use store without a null
        // check.
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(FetchMessageDetailNotLoggedIn(onResult))
            return
        }
        if (!MailClient.ensureConnected(store)) {
            MailClient.post(FetchMessageDetailDisconnected(onResult))
            return
        }

        try {
            val folder = store.getFolder(folderName)
            folder.open(Folder.READ_ONLY)
            try {
                val uidFolder = folder as? IMAPFolder
                // If the folder is not an IMAPFolder, the safe cast gives null, and the missing
                // message is reported as not found.
                val message = uidFolder?.getMessageByUID(uid)
                if (message == null) {
                    MailClient.post(FetchMessageDetailNotFound(onResult))
                    return
                }

                val content = MailClient.parseMessageDetail(message)
                MailClient.post(FetchMessageDetailSuccess(onResult, content))
            } finally {
                // The read-only folder is closed without expunging, both after a successful parse
                // and after an early return for a missing message.
                folder.close(false)
            }
        } catch (e: Exception) {
            // Errors from getFolder, open, parseMessageDetail or close are all logged here before
            // being reported.
            Log.e("MailClient", "获取邮件详情失败", e)
            MailClient.post(FetchMessageDetailFailure(onResult, e))
        }
    }
}
