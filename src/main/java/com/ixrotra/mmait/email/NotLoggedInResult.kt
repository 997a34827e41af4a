/*
 * Reports failure with a fixed not-logged-in message to the wrapped callback.
 */
package com.ixrotra.mmait.email

/** 未登录返回。 */
internal class NotLoggedInResult(
    private val onResult: (Boolean, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false, "尚未登录，请先登录")
    }
}
