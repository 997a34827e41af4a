/*
 * Wraps a result callback as a no-argument action that reports failure with a fixed message.
 */
package com.ixrotra.mmait.email

/**
 * 切换账号时无凭证的回调
 */
internal class NoCredentialsCallback(
    private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        /**
         * 没有找到该账号的任何缓存凭证
         */
        onResult(false, "该账号无缓存凭证，请先登录")
    }
}
