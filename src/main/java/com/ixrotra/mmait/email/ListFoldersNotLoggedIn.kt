/*
 * Reports a failed folder listing to onResult, with an empty list and a fixed please-log-in
 * message.
 */
package com.ixrotra.mmait.email

internal class ListFoldersNotLoggedIn(
    private val onResult: (success: Boolean, folders: List<String>, errorMsg: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, emptyList(), "尚未登录，请先登录")
    }
}
