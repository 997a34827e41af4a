/*
 * Gathers recent messages from every folder the store lists, except those
 * MailClient.shouldSkipFolder rejects, and caches the merged list as MailFolderType.ALL. After the
 * login and connection checks, it opens each folder read-only, fetches messages with
 * limitPerFolder, parses them and always closes the folder. The combined list is deduplicated and
 * sorted newest first before the result is posted through MailClient.post.
 */
package com.ixrotra.mmait.email

import android.util.Log
import javax.mail.Folder

/**
 * 后台拉取全部邮件（聚合所有未跳过的文件夹）并缓存。
 */
internal class MailClientFetchAllMailsTask(
    private val limitPerFolder: Int,
    private val onResult: (Boolean, List<EmailMessage>, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val mailStore = MailClient.store
        if (mailStore == null || !MailClient.isLoggedIn()) {
            MailClient.post { onResult(false, emptyList(), "尚未登录，请先登录") }
            return
        }
        if (!MailClient.ensureConnected(mailStore)) {
            MailClient.post { onResult(false, emptyList(), "连接已断开且无法重连，请重新登录") }
            return
        }
        try {
            // The "*" pattern lists folders at every depth below the default folder, not only the
            // top-level ones.
            val rawFolders = mailStore.defaultFolder.list("*")
            val allMessages = arrayListOf<EmailMessage>()
            var scannedFolders = 0
            for (folder in rawFolders) {
                if (MailClient.shouldSkipFolder(folder)) {
                    continue
                }
                // The count is taken before the folder is opened, so a folder that fails to fetch
                // still counts in the reported total.
                scannedFolders++
                try {
                    folder.open(Folder.READ_ONLY)
                    val rawMessages = MailClient.fetchLatestMessages(folder, limitPerFolder)
                    val parsedInFolder = rawMessages.mapNotNull { message ->
                        MailClient.parseMessage(folder, message)
                    }
                    allMessages += parsedInFolder
                    Log.d("MailClient", "文件夹 ${folder.fullName} messageCount=${folder.messageCount} fetched=${parsedInFolder.size}")
                } catch (error: Exception) {
                    Log.w("MailClient", "文件夹 ${folder.fullName} 拉取失败：${error.message}")
                } finally {
                    runCatching { folder.close(false) }
                }
            }

            // The key is the Message-ID when it is not blank, otherwise the folder and UID. For
            // example, the same Message-ID in Inbox and Sent keeps only the copy seen first.
            // Messages with no send date sort as time 0, which puts them last.
            val deduped = allMessages.distinctBy { message ->
                val messageIdKey = message.messageId?.takeIf { it.isNotBlank() }
                messageIdKey?.let { "mid:$it" } ?: "fid:${message.folderName}:${message.uid}"
            }.sortedByDescending { it.sendDate?.time ?: 0L }

            // 缓存全部邮件
            MailClient.cacheEmailsByType(deduped, MailFolderType.ALL)

            MailClient.post {
                onResult(true, deduped, "获取成功，共 ${deduped.size} 封（$scannedFolders 个文件夹）")
            }
        } catch (error: Exception) {
            Log.e("MailClient", "拉取全部邮件失败", error)
            MailClient.post {
                onResult(false, emptyList(), "拉取失败：${error.javaClass.simpleName}: ${error.message}")
            }
        }
    }
}
