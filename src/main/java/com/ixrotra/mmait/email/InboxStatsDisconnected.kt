/*
 * Reports inbox stats as failed, with zero counts, when the connection cannot be restored.
 */
package com.ixrotra.mmait.email

class InboxStatsDisconnected(
    private val onResult: (success: Boolean, total: Int, unread: Int, message: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        onResult(false, 0, 0, "连接已断开且无法重连，请重新登录")
    }
}
