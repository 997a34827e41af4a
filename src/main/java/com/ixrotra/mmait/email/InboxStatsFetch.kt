/*
 * Counts the messages in the server's INBOX and hands the numbers to the callback through
 * MailClient.post rather than calling it directly. The checks run in order: login first, then a
 * reconnect attempt, then a read-only open of the folder. Each failure path posts its own result
 * object. Total and unread come from server-side searches that leave out messages flagged deleted.
 * The folder's status counts serve only as fallbacks and as log output.
 */
package com.ixrotra.mmait.email

import android.util.Log
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.search.AndTerm
import javax.mail.search.FlagTerm
import javax.mail.search.NotTerm
import javax.mail.search.OrTerm

class InboxStatsFetch(
    private val onResult: (success: Boolean, total: Int, unread: Int, message: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(MailClientFetchInboxStatsNotLoggedIn(onResult))
            return
        }

        // Reconnecting must succeed before the folder is touched; otherwise the disconnect result
        // is posted and nothing else runs.
        if (!MailClient.ensureConnected(store)) {
            MailClient.post(InboxStatsDisconnected(onResult))
            return
        }

        try {
            val inbox = store.getFolder("INBOX")
            // Read-only access is enough for counting and leaves message flags on the server as
            // they are.
            inbox.open(Folder.READ_ONLY)
            try {
                val statusTotal = inbox.messageCount
                val statusUnread = inbox.unreadMessageCount
                val notDeletedTerm =
                    NotTerm(FlagTerm(Flags(Flags.Flag.DELETED), true))
                // Search counts fall back to defaults when the server rejects the query
                // Seen-or-unseen matches every message; -1 marks a failed search and is only
                // logged.
                val searchAllCount = runCatching {
                    val anyTerm = OrTerm(
                        FlagTerm(Flags(Flags.Flag.SEEN), true),
                        FlagTerm(Flags(Flags.Flag.SEEN), false)
                    )
                    inbox.search(anyTerm).size
                }.getOrDefault(-1)
                // If this search fails, total falls back to the status count, which still includes
                // messages flagged deleted.
                val searchTotal = runCatching { inbox.search(notDeletedTerm).size }
                    .getOrDefault(statusTotal)
                val searchUnread = runCatching {
                    val term = AndTerm(
                        FlagTerm(Flags(Flags.Flag.SEEN), false),
                        notDeletedTerm
                    )
                    inbox.search(term).size
                }.getOrDefault(statusUnread)

                Log.d(
                    "MailClient",
                    "INBOX stats => statusTotal=$statusTotal statusUnread=$statusUnread " +
                        "searchAll=$searchAllCount searchNotDeleted=$searchTotal searchUnread=$searchUnread"
                )
                val total = searchTotal
                // Unread excludes messages flagged deleted, as total does; the search falls back to
                // the status count, which can be -1 when unknown and becomes 0 here.
                val unread = searchUnread.coerceAtLeast(0)
                MailClient.post(InboxStatsSuccess(onResult, total, unread))
            } finally {
                // Passing false means no expunge, so messages flagged deleted stay on the server
                // after counting.
                inbox.close(false)
            }
        } catch (e: Exception) {
            // An exception from opening the folder or reading its status ends up here and is
            // posted as an error result.
            Log.e("MailClient", "获取收件箱统计失败", e)
            MailClient.post(InboxStatsError(onResult, e))
        }
    }
}
