/*
 * Accepts a list of email messages and deliberately does nothing with it.
 */
package com.ixrotra.mmait.email

/**
 * 对列表不处理的占位回调
 */
internal object CachedEmailsIgnorer : (List<EmailMessage>) -> Unit {
    override fun invoke(list: List<EmailMessage>) { /* intentionally empty */ }
}
