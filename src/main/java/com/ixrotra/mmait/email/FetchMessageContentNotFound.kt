/*
 * Reports a failed content fetch to onResult, with a fixed message-missing text.
 */
package com.ixrotra.mmait.email

internal class FetchMessageContentNotFound(
    private val onResult: (success: Boolean, text: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, "邮件不存在")
    }
}
