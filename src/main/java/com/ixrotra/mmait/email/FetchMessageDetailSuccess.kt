/*
 * Reports a successful detail fetch to onResult, passing the parsed EmailDetailContent and a fixed
 * success message.
 */
package com.ixrotra.mmait.email

internal class FetchMessageDetailSuccess(
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit,
    private val detail: EmailDetailContent
) : () -> Unit {
    override fun invoke() {
        onResult(true, detail, "获取成功")
    }
}
