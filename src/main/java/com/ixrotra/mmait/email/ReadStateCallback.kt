/*
 * Forwards a read-state result to an optional callback, updating the local cache first and only
 * when the operation succeeded.
 */
package com.ixrotra.mmait.email

/**
 * 设置已读状态成功后，将结果更新到本地缓存
 */
internal class ReadStateCallback(
    private val folderName: String, private val uid: Long,
    private val read: Boolean, private val onResult: ((Boolean, String) -> Unit)?
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, msg: String) {
        if (ok) MailCacheManager.updateEmailState(folderName, uid, read)
        onResult?.invoke(ok, msg)
    }
}
