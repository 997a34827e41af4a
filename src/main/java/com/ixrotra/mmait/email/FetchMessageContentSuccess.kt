/*
 * Reports a successful content fetch to onResult, passing the extracted body text unchanged.
 */
package com.ixrotra.mmait.email

internal class FetchMessageContentSuccess(
    private val onResult: (success: Boolean, text: String) -> Unit,
    private val content: String
) : () -> Unit {
    override fun invoke() {
        onResult(true, content)
    }
}
