/*
 * Logs in to a mail provider by connecting an IMAPS store and sending the IMAP ID, then writes the
 * store, session and credentials into MailClient's shared state and probes SMTP. An SMTP failure
 * does not fail the login; it only becomes a warning passed along with the success result. Any
 * IMAP failure closes the store, clears the logged-in flag and posts a failure result.
 */
package com.ixrotra.mmait.email

import javax.mail.Session

/**
 * 登录任务。
 *
 * 先连接 IMAP 并发送 IMAP ID，再尝试 SMTP 发件验证。
 */
internal class LoginAction(
    private val provider: MailProvider,
    private val account: String,
    private val authCode: String,
    private val displayName: String,
    private val onResult: (Boolean, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Closes any earlier store before the new attempt.
        MailClient.closeStoreQuietly()
        val cleanAccount = MailClient.normalizeAccount(provider, account)
        val cleanAuthCode = authCode.trim()
        val session = Session.getInstance(MailClient.buildImapProperties(provider), MailClient.createAuthenticator(cleanAccount, cleanAuthCode))
        session.debug = false
        try {
            val connectedStore = session.getStore("imaps")
            connectedStore.connect(
                provider.imapHost,
                provider.imapPort,
                cleanAccount,
                cleanAuthCode,
            )
            MailClient.sendImapId(connectedStore)
            // Shared state is written only after connect and the ID both succeed, so a failed
            // attempt publishes nothing.
            MailClient.store = connectedStore
            MailClient.session = session
            MailClient.account = cleanAccount
            MailClient.authCode = cleanAuthCode
            MailClient.isLoggedIn = true
            // SMTP 验证成功时为空串，失败时为提示文案
            val smtpMessage = try {
                MailClient.checkSmtp(provider, cleanAccount, cleanAuthCode)
                ""
            } catch (e: Exception) {
                "但 SMTP 发件验证失败：${e.message}（收件可用，发件请检查服务是否开启）"
            }
            // Saved even when SMTP failed, because receiving already works.
            MailCacheManager.saveAccount(provider.name, cleanAccount, cleanAuthCode, displayName)
            MailClient.post(LoginSuccessCallback(onResult, provider, smtpMessage))
        } catch (e: Exception) {
            MailClient.closeStoreQuietly()
            MailClient.isLoggedIn = false
            MailClient.post(LoginFailureCallback(onResult, provider, cleanAccount, e))
        }
    }
}
