/*
 * Reports a failed folder listing to onResult, with an empty list and a fixed prefix followed by
 * the exception's message.
 */
package com.ixrotra.mmait.email

internal class ListFoldersFailure(
    private val onResult: (success: Boolean, folders: List<String>, errorMsg: String) -> Unit,
    private val e: Exception
) : () -> Unit {
    override fun invoke() {
        onResult(false, emptyList(), "列举文件夹失败：${e.message}")
    }
}
