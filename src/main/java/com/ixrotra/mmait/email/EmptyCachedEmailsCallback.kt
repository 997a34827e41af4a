/*
 * Cached-email callback that ignores the list it receives.
 */
package com.ixrotra.mmait.email

/** 默认的缓存回调：不做任何处理。 */
internal object EmptyCachedEmailsCallback : (List<EmailMessage>) -> Unit {
    override fun invoke(emails: List<EmailMessage>) = Unit
}
