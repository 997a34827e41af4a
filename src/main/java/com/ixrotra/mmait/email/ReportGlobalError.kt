/*
 * Sends the throwable's message, or its toString if the message is null, to MailClient's optional
 * global error handler.
 */
package com.ixrotra.mmait.email

/**
 * 全局异常上报动作：把异步任务中的异常转发给全局错误处理器。
 */
internal class ReportGlobalError(
    private val t: Throwable,
) : () -> Unit {
    override fun invoke() {
        MailClient.onGlobalError?.invoke(t.message ?: t.toString())
    }
}
