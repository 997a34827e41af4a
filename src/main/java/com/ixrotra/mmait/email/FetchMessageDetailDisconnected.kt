/*
 * Reports a failed detail fetch to onResult, with null data and a fixed disconnected message.
 */
package com.ixrotra.mmait.email

internal class FetchMessageDetailDisconnected(
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, null, "连接已断开")
    }
}
