/*
 * Reports a failed content fetch to onResult, with a fixed disconnected message as the text.
 */
package com.ixrotra.mmait.email

internal class FetchMessageContentDisconnected(
    private val onResult: (success: Boolean, text: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, "连接已断开")
    }
}
