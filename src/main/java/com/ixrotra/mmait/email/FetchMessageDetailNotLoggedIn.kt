/*
 * Reports a failed detail fetch to onResult, with null data and a fixed not-logged-in text.
 */
package com.ixrotra.mmait.email

internal class FetchMessageDetailNotLoggedIn(
    private val onResult: (success: Boolean, data: EmailDetailContent?, errorMsg: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, null, "尚未登录")
    }
}
