/*
 * Reports a failed content fetch to onResult, with a fixed not-logged-in text.
 */
package com.ixrotra.mmait.email

internal class FetchMessageContentNotLoggedIn(
    private val onResult: (success: Boolean, text: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(false, "尚未登录")
    }
}
