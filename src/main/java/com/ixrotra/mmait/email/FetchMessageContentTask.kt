/*
 * Fetches the body text of one message, looked up by UID in the named folder, and reports the
 * outcome by passing a callback object wrapping onResult to MailClient.post. The login state is
 * checked first, then the connection, and only then is the folder opened read-only and searched.
 * Once the folder is open, it is closed in the finally block whether the lookup succeeds, misses
 * or throws.
 */
package com.ixrotra.mmait.email

import com.sun.mail.imap.IMAPFolder
import javax.mail.Folder

/**
 * 按 UID 拉取指定邮件的正文文本。
 */
internal class FetchMessageContentTask(
    private val folderName: String,
    private val uid: Long,
    private val onResult: (success: Boolean, text: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val store = MailClient.store
        // A null store counts as not logged in, so the login check covers both cases.
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(FetchMessageContentNotLoggedIn(onResult))
            return
        }
        if (!MailClient.ensureConnected(store)) {
            MailClient.post(FetchMessageContentDisconnected(onResult))
            return
        }
        try {
            val folder = store.getFolder(folderName)
            folder.open(Folder.READ_ONLY)
            try {
                // A folder that is not an IMAPFolder gives a null message here, which is reported
                // as not found rather than as an error.
                val uidFolder = folder as? IMAPFolder
                val message = uidFolder?.getMessageByUID(uid)
                if (message == null) {
                    MailClient.post(FetchMessageContentNotFound(onResult))
                    return
                }
                val content = MailClient.extractContent(message)
                MailClient.post(FetchMessageContentSuccess(onResult, content))
            } finally {
                // Passing false closes without expunging; if close itself throws, the catch below
                // posts a failure as well.
                folder.close(false)
            }
        } catch (e: Exception) {
            MailClient.post(FetchMessageContentFailure(onResult, e))
        }
    }
}
