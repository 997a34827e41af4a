package com.talrator.common.net

import com.talrator.common.ext.toast

/**
 * 全局业务码默认处理器。
 *
 * 处理规则：
 * - [consumed] 为 `true`（调用方已有自定义逻辑并消费了该错误码）：跳过全局处理，直接返回 `true`
 * - code == 500：展示服务器错误 toast，返回 `true`
 * - code == 10000：提示跳转登录，返回 `true`
 * - 其他：不处理，返回 `false`
 */
object GlobalCodeHandler {

    /**
     * @param consumed 调用方是否已有自定义业务码处理并消费了该错误，若为 `true` 则跳过全局处理。
     * @return `true` 若已被处理，`false` 若未处理。
     */
    fun <T> handle(res: BaseBean<T>, consumed: Boolean = false): Boolean {
        // consumed is checked first, so a caller that already handled the code never gets a global
        // toast.
        return when {
            consumed -> true                          // 调用方已消费，跳过全局
            res.code == 500 -> {
                // Both a null msg and an empty msg fall back to the generic server-error text.
                res.msg?.takeIf { it.isNotEmpty() }?.let { toast(it) } ?: toast("服务器错误")
                true
            }
            res.code == 10000 -> {
                toast("跳转登录")
                true // 已被全局处理掉了
            }
            else -> false
        }
    }
}
