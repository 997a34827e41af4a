/*
 * Reports a failed detail fetch to onResult, with null data and a fixed message-missing text.
 */
package com.ixrotra.mmait.email

internal class FetchMessageDetailNotFound(
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, null, "邮件不存在")
    }
}
