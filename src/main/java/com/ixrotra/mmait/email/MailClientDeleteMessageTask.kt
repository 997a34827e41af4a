/*
 * Deletes one message, found by UID in a named folder, and reports the outcome through onResult
 * posted via MailClient.post. After the login and connection checks, it opens the source folder
 * read-write. If the source is not the trash, it copies the message into the trash folder, then
 * flags it DELETED and expunges. A failure while copying to trash is only logged, so the message
 * is still deleted permanently.
 */
package com.ixrotra.mmait.email

import android.util.Log
import com.sun.mail.imap.IMAPFolder
import javax.mail.Flags
import javax.mail.Folder

/**
 * 删除指定邮件。
 *
 * 先尝试把邮件复制到回收站文件夹，再标记删除并 EXPUNGE。
 * 若回收站不可用或复制失败，则降级为彻底删除。
 */
internal class MailClientDeleteMessageTask(
    private val folderName: String,
    private val uid: Long,
    private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val mailStore = MailClient.store
        if (mailStore == null || !MailClient.isLoggedIn()) {
            MailClient.post { onResult(false, "尚未登录") }
            return
        }
        if (!MailClient.ensureConnected(mailStore)) {
            MailClient.post { onResult(false, "连接已断开") }
            return
        }
        try {
            val source = mailStore.getFolder(folderName)
            source.open(Folder.READ_WRITE)
            try {
                val imapFolder = source as? IMAPFolder
                // A folder that is not an IMAPFolder makes the cast null, so it is reported the
                // same way as a missing UID.
                val message = imapFolder?.getMessageByUID(uid)
                if (message == null) {
                    MailClient.post { onResult(false, "邮件不存在") }
                    return
                }
                var movedToTrash = false
                // 仅当源文件夹不是回收站且回收站可用时，走「移动到回收站」
                if (!MailClient.isTrashFolder(folderName)) {
                    val trash = MailClient.findTrashFolder(mailStore)
                    // The full-name check means the message is never copied into the folder it is
                    // being deleted from.
                    if (trash != null && trash.fullName != folderName) {
                        try {
                            trash.open(Folder.READ_WRITE)
                            try {
                                source.copyMessages(arrayOf(message), trash)
                                movedToTrash = true
                            } finally {
                                trash.close(true)
                            }
                        } catch (error: Exception) {
                            Log.w("MailClient", "移入回收站失败，降级为彻底删除：${error.message}")
                        }
                    }
                }
                message.setFlags(Flags(Flags.Flag.DELETED), true)
                source.expunge()
                MailClient.post { onResult(true, if (movedToTrash) "已移入回收站" else "删除成功") }
            } finally {
                // close(true) expunges again on close, and it also runs after the early return for
                // a missing message.
                source.close(true)
            }
        } catch (error: Exception) {
            Log.e("MailClient", "删除邮件失败", error)
            MailClient.post { onResult(false, "删除失败：${error.message}") }
        }
    }
}
