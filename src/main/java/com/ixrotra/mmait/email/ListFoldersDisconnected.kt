/*
 * Reports a failed folder listing to onResult, with an empty list and a fixed reconnect-failed
 * message.
 */
package com.ixrotra.mmait.email

internal class ListFoldersDisconnected(
    private val onResult: (success: Boolean, folders: List<String>, errorMsg: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, emptyList(), "连接已断开且无法重连，请重新登录")
    }
}
