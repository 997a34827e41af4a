/*
 * Holds an already-read cached email list and its callback so the delivery can run later as a
 * plain action.
 */
package com.ixrotra.mmait.email

/**
 * 把已经读取完成的缓存列表交给 onCached 回调。
 */
internal class CachedEmailsDelivery(
    private val onCached: (List<EmailMessage>) -> Unit,
    private val cachedEmails: List<EmailMessage>,
) : () -> Unit {
    override fun invoke() {
        onCached(cachedEmails)
    }
}
