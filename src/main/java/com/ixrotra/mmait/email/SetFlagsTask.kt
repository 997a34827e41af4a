/*
 * Sets or clears one flag on a message found by UID in a named folder, and reports the outcome
 * through MailClient.post. Checks run in order: login, then connection, then opening the folder
 * read-write.
 */
package com.ixrotra.mmait.email

import android.util.Log
import com.sun.mail.imap.IMAPFolder
import javax.mail.Flags
import javax.mail.Folder

/**
 * 设置邮件标志任务
 * 根据指定的文件夹名称和邮件的唯一标识符（UID），设置邮件的指定标志（flag）。
 *
 * @param folderName 文件夹名称
 * @param uid        邮件的唯一标识符
 * @param flag       指定的标志，如 Flags.Flag.SEEN 表示已读
 * @param set        是否设置标志（true 表示设置标志，false 表示清除标志）
 * @param onResult   设置结果回调
 */
internal class SetFlagsTask(
    private val folderName: String, private val uid: Long, private val flag: Flags.Flag,
    private val set: Boolean, private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post { onResult(false, "尚未登录") }
            return
        }
        if (!MailClient.ensureConnected(store)) {
            MailClient.post { onResult(false, "连接已断开") }
            return
        }
        try {
            val folder = store.getFolder(folderName)
            // 以读写方式打开，才能修改标志
            folder.open(Folder.READ_WRITE)
            try {
                // A folder that is not an IMAPFolder gives a null message, so it is reported as
                // missing rather than throwing.
                val imapFolder = folder as? IMAPFolder
                val message   = imapFolder?.getMessageByUID(uid)
                if (message == null) {
                    MailClient.post { onResult(false, "邮件不存在") }
                    return
                }
                message.setFlags(Flags(flag), set)
                MailClient.post { onResult(true, "设置成功") }
            } finally {
                // close(true) expunges messages marked deleted and runs on every exit, including
                // the early return.
                folder.close(true)
            }
        } catch (e: Exception) {
            // Failures from getFolder, open, setFlags or close are logged and reported with the
            // exception message.
            Log.e("MailClient", "设置邮件标记失败", e)
            MailClient.post { onResult(false, "设置失败：${e.message}") }
        }
    }
}
