/*
 * Reports success with the subject as given by the caller, not the sanitized header value.
 */
package com.ixrotra.mmait.email

/** 发送成功返回。 */
internal class SendSuccessResult(
    private val onResult: (Boolean, String) -> Unit,
    private val subject: String,
) : () -> Unit {
    override fun invoke() {
        onResult(true, "发送成功：$subject")
    }
}
