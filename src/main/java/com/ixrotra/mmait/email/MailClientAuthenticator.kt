/*
 * Supplies JavaMail with the fixed account and auth code whenever the mail session asks for
 * credentials.
 */
package com.ixrotra.mmait.email

import javax.mail.Authenticator
import javax.mail.PasswordAuthentication

/**
 * JavaMail 密码验证器
 */
class MailClientAuthenticator(
    private val account: String,
    private val authCode: String
) : Authenticator() {
    override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication(account, authCode)
    }
}
