/*
 * Wraps a result callback as a no-argument action that reports failure and asks the user to re-add
 * the account.
 */
package com.ixrotra.mmait.email

/**
 * 切换账号时检测到服务商信息失效的回调
 */
internal class ServiceInfoExpiredCallback(
    private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        /**
         * 服务商信息已失效，提示用户重新添加账号
         */
        onResult(
            false,
            "服务商信息已失效，请重新添加账号"
        )
    }
}
