/*
 * Reports an inbox-stats failure with zero counts, calling onResult directly instead of through
 * MailClient.post.
 */
package com.ixrotra.mmait.email

internal class MailClientFetchInboxStatsNotLoggedIn(
    private val onResult: (
        success: Boolean,
        total: Int,
        unread: Int,
        message: String
    ) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, 0, 0, "尚未登录，请先登录")
    }
}
