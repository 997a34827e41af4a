/*
 * Reports inbox stats as failed with zero counts, carrying the exception's message in the text.
 */
package com.ixrotra.mmait.email

class InboxStatsError(
    private val onResult: (success: Boolean, total: Int, unread: Int, message: String) -> Unit,
    private val e: Exception
) : () -> Unit {

    override fun invoke() {
        onResult(false, 0, 0, "获取统计失败：${e.message}")
    }
}
