/*
 * Fetches one calendar day of mail for a category from each folder that category resolves to, and
 * delivers a single page through MailClient.post. After the login and connection checks, it builds
 * one search term from the day window, adding an unread or flagged filter where the type calls for
 * one. It runs that search on the server in each folder, fetches the hits in one batch and parses
 * them lightly. It then merges, deduplicates, sorts and slices the results, and posts result
 * objects that wrap onResult.
 */
package com.ixrotra.mmait.email

import android.util.Log
import java.util.Calendar
import java.util.Date
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.search.AndTerm
import javax.mail.search.ComparisonTerm
import javax.mail.search.FlagTerm
import javax.mail.search.ReceivedDateTerm
import javax.mail.search.SearchTerm
import javax.mail.search.SentDateTerm

/**
 * 按日期拉取邮件任务：在目标文件夹中搜索指定日期（并按类型过滤）的邮件，去重、排序后分页。
 *
 * 结果通过 MailClient.post 投递给 onResult。
 */
internal class FetchMailsByDateTask(
    private val date: Date,
    private val useSentDate: Boolean,
    private val type: MailFolderType,
    private val page: Int,
    private val pageSize: Int,
    private val onResult: (Boolean, List<EmailMessage>, Boolean, String) -> Unit
) : Runnable {
    /**
     * Each path through run ends in one MailClient.post call: not logged in, disconnected, a page,
     * or an error.
     */
    override fun run() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(MailsByDateNotLoggedIn(onResult))
            return
        }

        // 连接守护：后台任务开始前检查 Store 是否可用
        if (!MailClient.ensureConnected(store)) {
            MailClient.post(MailsByDateDisconnected(onResult))
            return
        }

        try {
            // 构造日期范围：按天搜索 [date, date+1)
            val startCal = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, so the midnight truncation gives
            // local day boundaries, not UTC ones.
            startCal.time = date
            startCal.set(Calendar.HOUR_OF_DAY, 0)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            startCal.set(Calendar.MILLISECOND, 0)

            val startDate = startCal.time

            val endCal = Calendar.getInstance()
            endCal.time = startDate
            // Adding one DATE moves to the next calendar midnight, so the range is half-open: a
            // message at 23:59:59.999 matches, one at the next 00:00 does not.
            endCal.add(Calendar.DATE, 1)
            val endDate = endCal.time

            // 构建搜索条件：日期 + 目标类型过滤（如未读/星标）
            var searchTerm: SearchTerm = if (useSentDate) {
                // 按发送时间
                AndTerm(
                    SentDateTerm(ComparisonTerm.GE, startDate),
                    SentDateTerm(ComparisonTerm.LT, endDate)
                )
            } else {
                // 按接收时间
                AndTerm(
                    ReceivedDateTerm(ComparisonTerm.GE, startDate),
                    ReceivedDateTerm(ComparisonTerm.LT, endDate)
                )
            }

            // 按目标类型追加过滤
            when (type) {
                // UNREAD matches messages whose SEEN flag is not set, and FLAGGED matches those
                // with FLAGGED set; both are ANDed onto the date range so the server applies every
                // condition together.
                MailFolderType.UNREAD -> searchTerm = AndTerm(searchTerm, FlagTerm(Flags(Flags.Flag.SEEN), false))
                MailFolderType.FLAGGED -> searchTerm = AndTerm(searchTerm, FlagTerm(Flags(Flags.Flag.FLAGGED), true))
                else -> {} // 其余类型不追加条件
            }

            // 根据邮件类型解析目标文件夹
            val targetFolders = MailClient.resolveFolders(store, type)

            // 在每个文件夹上执行日期搜索
            val allResults = mutableListOf<EmailMessage>()
            // A folder that fails is logged and skipped, so the result can be partial without
            // reaching the outer error path; finally closes each folder without expunging and
            // ignores close errors.
            for (folder in targetFolders) {
                try {
                    folder.open(Folder.READ_ONLY)

                    // 服务器端搜索
                    val searchedMessages = folder.search(searchTerm)

                    // Fetching the list profile for all hits before parsing avoids a round trip
                    // per message; the empty check skips the call when nothing matched.
                    if (searchedMessages.isNotEmpty()) {
                        // 使用列表用的 FetchProfile 一次性批量获取
                        folder.fetch(searchedMessages, MailClient.LIST_FETCH_PROFILE)
                    }

                    // Parsing runs while the folder is still open, and messages for which
                    // parseMessageLight returns null are dropped.
                    val parsed = searchedMessages.mapNotNull { m -> MailClient.parseMessageLight(folder, m) }
                    allResults.addAll(parsed)

                    Log.d(
                        "MailClient",
                        "[$type] 文件夹 ${folder.fullName} 按日期拉取 fetched=${parsed.size}"
                    )
                } catch (e: Exception) {
                    Log.w("MailClient", "[$type] 文件夹 ${folder.fullName} 按日期拉取失败：${e.message}")
                } finally {
                    runCatching { folder.close(false) }
                }
            }

            val deduped = mutableListOf<EmailMessage>()
            val seenKeys = HashSet<String>()
            for (msg in allResults) {
                // The mid: and fid: prefixes keep a Message-ID from colliding with a
                // folder-plus-UID key; the first copy seen is kept, so folder order from
                // resolveFolders decides which duplicate survives.
                val key = if (!msg.messageId.isNullOrBlank()) "mid:${msg.messageId}" else "fid:${msg.folderName}:${msg.uid}"
                if (seenKeys.add(key)) deduped.add(msg)
            }
            val sortedDeduped = deduped.sortedWith(MailsByDateComparator())

            // 分页切片
            val start = page * pageSize
            // Example: page 2 with pageSize 20 gives start 40; with 45 messages the slice runs
            // from 40 to 45, five items, and hasMore is false because the page is short; with 60
            // messages the page is full but 60 < 60 fails, so hasMore is still false.
            val pageResult = if (start >= sortedDeduped.size) emptyList() else {
                val end = (start + pageSize).coerceAtMost(sortedDeduped.size)
                sortedDeduped.subList(start, end)
            }
            val hasMore = pageResult.size == pageSize && start + pageSize < sortedDeduped.size

            // 投递结果
            MailClient.post(MailsByDatePage(onResult, pageResult, hasMore, type, page, sortedDeduped))
        } catch (e: Exception) {
            Log.e("MailClient", "[$type] 按日期拉取邮件失败", e)
            // The error result carries the exception, which covers failures in building the
            // search, resolving folders, sorting or slicing.
            MailClient.post(MailsByDateError(onResult, e))
        }
    }
}
