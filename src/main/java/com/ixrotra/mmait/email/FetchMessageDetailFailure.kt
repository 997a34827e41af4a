/*
 * Reports a failed detail fetch to onResult, with null data and a fixed prefix followed by the
 * exception's message.
 */
package com.ixrotra.mmait.email

internal class FetchMessageDetailFailure(
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit,
    private val e: Exception
) : () -> Unit {
    override fun invoke() {
        onResult(false, null, "获取详情失败：${e.message}")
    }
}
