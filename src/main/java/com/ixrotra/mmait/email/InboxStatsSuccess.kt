package com.ixrotra.mmait.email

/**
 * Delivers the counted total and unread numbers to the callback as a successful result.
 */
class InboxStatsSuccess(
    private val onResult: (success: Boolean, total: Int, unread: Int, message: String) -> Unit,
    private val total: Int,
    private val unread: Int
) : () -> Unit {

    override fun invoke() {
        onResult(true, total, unread, "获取成功")
    }
}
