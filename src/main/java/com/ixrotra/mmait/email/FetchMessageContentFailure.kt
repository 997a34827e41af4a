/*
 * Reports a failed content fetch to onResult, with a fixed prefix followed by the exception's
 * message.
 */
package com.ixrotra.mmait.email

internal class FetchMessageContentFailure(
    private val onResult: (success: Boolean, text: String) -> Unit,
    private val e: Exception
) : () -> Unit {
    override fun invoke() {
        onResult(false, "获取正文失败：${e.message}")
    }
}
