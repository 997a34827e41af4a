/*
 * Fetches a page of mail for one category from each folder it resolves to, and also rewrites that
 * category's local cache. In each folder, MailClient.fetchFolderMessagesByType selects messages
 * using window, and those messages are fetched in one batch and parsed lightly. The results are
 * merged, deduplicated and sorted newest first by send date, and then sliced into the page. How
 * much of the list is cached depends on the page number and on whether a single folder returned
 * less than a window. Results and errors are posted as closures that call onResult with a
 * user-facing message.
 */
package com.ixrotra.mmait.email

import android.util.Log
import javax.mail.Folder

/**
 * 分页拉取邮件任务：拉取指定分类下的邮件，按需分页，并刷新该分类的缓存。
 */
internal class FetchMailsPageTask(
    private val type: MailFolderType,
    private val window: Int,
    private val page: Int,
    private val pageSize: Int,
    private val onResult: (Boolean, List<EmailMessage>, Boolean, String) -> Unit
) : Runnable {
    override fun run() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post {
                onResult(false, emptyList(), false, "尚未登录，请先登录")
            }
            return
        }

        // 连接守护：后台任务开始前检查 Store 是否可用
        if (!MailClient.ensureConnected(store)) {
            MailClient.post {
                onResult(false, emptyList(), false, "连接已断开且无法重连，请重新登录")
            }
            return
        }

        try {
            // 根据邮件类型解析目标文件夹
            val targetFolders = MailClient.resolveFolders(store, type)

            val allResults = mutableListOf<EmailMessage>()
            // A folder that fails is logged and skipped; finally closes it without expunging and
            // ignores errors from the close.
            for (folder in targetFolders) {
                try {
                    folder.open(Folder.READ_ONLY)
                    val fetched = MailClient.fetchFolderMessagesByType(folder, type, window)

                    if (fetched.isNotEmpty()) {
                        folder.fetch(fetched, MailClient.LIST_FETCH_PROFILE)
                    }

                    val lightMessages = fetched.mapNotNull { msg ->
                        MailClient.parseMessageLight(folder, msg)
                    }
                    allResults.addAll(lightMessages)

                    Log.d("MailClient", "[${type}] 文件夹 ${folder.fullName} messageCount=${folder.messageCount} fetched=${lightMessages.size}")
                } catch (e: Exception) {
                    Log.w("MailClient", "[${type}] 文件夹 ${folder.fullName} 拉取失败：${e.message}")
                } finally {
                    runCatching { folder.close(false) }
                }
            }

            // 跨文件夹去重：优先按 Message-ID，否则按文件夹 + UID
            val deduped = mutableListOf<EmailMessage>()
            val seenKeys = HashSet<String>()
            for (msg in allResults) {
                val key = if (!msg.messageId.isNullOrBlank()) "mid:${msg.messageId}" else "fid:${msg.folderName}:${msg.uid}"
                if (seenKeys.add(key)) deduped.add(msg)
            }
            // Messages without a send date sort as time 0, so they fall to the end.
            val sortedDeduped = deduped.sortedByDescending { it.sendDate?.time ?: 0L }

            // 分页切片
            val start = page * pageSize
            val pageResult = if (start >= sortedDeduped.size) emptyList() else {
                val end = (start + pageSize).coerceAtMost(sortedDeduped.size)
                sortedDeduped.subList(start, end)
            }

            val currentAccount = MailClient.account ?: ""
            // The existing cache is read before cacheEmailsByType below, and it is used only in
            // the merge branch.
            val localMessages = MailCacheManager.getCachedEmailsByType(currentAccount, type)

            // 单个文件夹且返回数量不足一个窗口：说明已拉到该文件夹的全部邮件
            val singleFolderShort = targetFolders.size == 1 && allResults.size < window

            // 首页只缓存已加载的部分；后续页在未拉全时与已有缓存合并、去重、重排序
            val allMessages: List<EmailMessage> = if (page == 0) {
                // On page 0, start is 0, so only the first pageSize messages are cached, for
                // example 20 out of 80 fetched.
                sortedDeduped.take(pageSize + start)
            } else if (singleFolderShort) {
                // When one folder returned fewer than window messages, for example 30 with window
                // 50, the list is taken as complete and all of it is cached.
                sortedDeduped
            } else {
                // Cached entries come first, so the cached copy wins on a duplicate; the key here
                // is the bare Message-ID or the folder-plus-UID string.
                val combined = localMessages + sortedDeduped.take(pageSize + start)
                val seen = HashSet<String>()
                val merged = ArrayList<EmailMessage>()
                for (msg in combined) {
                    val key = msg.messageId?.takeIf { it.isNotBlank() } ?: "fid:${msg.folderName}:${msg.uid}"
                    if (seen.add(key)) merged.add(msg)
                }
                merged.sortedByDescending { it.sendDate?.time ?: 0L }
            }

            MailClient.cacheEmailsByType(allMessages, type)

            // 已拉全时按剩余数量判定 hasMore，否则以本页是否满页判定
            val hasMore = if (singleFolderShort) start + pageSize < sortedDeduped.size else pageResult.size == pageSize

            // Example: with window 50, one folder returning 30, page 1 and pageSize 20, start is
            // 20, the page holds 10 items, and hasMore is false because 40 < 30 fails; in the
            // other case any full page reports hasMore true.
            MailClient.post {
                onResult(true, pageResult, hasMore, "[$type] 第 ${page + 1} 页，共 ${pageResult.size} 封（${targetFolders.size} 个文件夹）")
            }
        } catch (e: Exception) {
            Log.e("MailClient", "[${type}] 分页拉取邮件失败", e)
            // The failure message includes the exception's class name as well as its message.
            MailClient.post {
                onResult(false, emptyList(), false, "拉取失败：${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }
}
