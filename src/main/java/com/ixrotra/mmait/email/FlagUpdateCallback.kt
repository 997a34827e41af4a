/*
 * Wraps a flag-update result: on success it writes the new flagged state for this folder and uid
 * into the mail cache. It then forwards the success flag and message to the optional caller
 * callback, on failure too.
 */
package com.ixrotra.mmait.email

/**
 * 星标状态更新结果回调。
 *
 * 仅在操作成功后更新本地缓存。
 */
internal class FlagUpdateCallback(
    private val folderName: String,
    private val uid: Long,
    private val flagged: Boolean,
    private val onResult: ((Boolean, String) -> Unit)?,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            MailCacheManager.updateEmailState(
                folderName = folderName,
                uid = uid,
                isFlagged = flagged,
            )
        }
        onResult?.invoke(success, msg)
    }
}
