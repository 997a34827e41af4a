/*
 * Sends one email over a new SMTP session built from the current login. After checking login state
 * it takes the sender and auth code from MailClient, then builds a MIME message with TO, optional
 * CC, subject and an HTML or plain UTF-8 body, and sends it. Each outcome reaches the caller
 * through MailClient.post as a small result object, with SMTP rejections and other messaging
 * errors reported separately.
 */
package com.ixrotra.mmait.email

import com.sun.mail.smtp.SMTPSendFailedException

import java.io.PrintStream
import java.util.Date

import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * 发送邮件任务。
 *
 * 使用当前登录账号作为发件地址，SMTP 调试输出按行写入日志。
 */
internal class SendMailAction(
    private val to: String,
    private val cc: String?,
    private val subject: String,
    private val isHtml: Boolean,
    private val body: String,
    private val onResult: (Boolean, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!MailClient.isLoggedIn || MailClient.store == null) {
            MailClient.post(NotLoggedInResult(onResult))
            return
        }
        val provider = MailClient.providerOfSession()
        val currentAccount = MailClient.account
        // The stored account is reduced to a bare address and normalized, then used as both the
        // SMTP user and the From address.
        val fromAccount = if (currentAccount != null) MailClient.normalizeAccount(provider, MailClient.extractPureAddress(currentAccount)) else null
        val currentAuthCode = MailClient.authCode?.trim()
        if (provider == null || fromAccount == null || currentAuthCode == null) {
            MailClient.post(SessionMissingResult(onResult))
            return
        }
        try {
            val sendSession = Session.getInstance(MailClient.buildSmtpProperties(provider), MailClient.createAuthenticator(fromAccount, currentAuthCode))
            sendSession.debug = true
            // SMTP protocol trace goes to SmtpDebugOutputStream, which logs it line by line.
            sendSession.debugOut = PrintStream(SmtpDebugOutputStream(), true)
            val mimeMessage = MimeMessage(sendSession)
            mimeMessage.setFrom(InternetAddress(fromAccount))
            mimeMessage.setRecipients(Message.RecipientType.TO, MailClient.parseCleanAddresses(to))
            // A blank CC adds no CC header.
            if (!cc.isNullOrBlank()) {
                mimeMessage.setRecipients(Message.RecipientType.CC, MailClient.parseCleanAddresses(cc))
            }
            mimeMessage.setSubject(MailClient.sanitizeHeaderValue(subject))
            if (isHtml) {
                mimeMessage.setContent(body, "text/html; charset=UTF-8")
            } else {
                mimeMessage.setText(body, "UTF-8")
            }
            mimeMessage.sentDate = Date()
            Transport.send(mimeMessage)
            MailClient.post(SendSuccessResult(onResult, subject))
        } catch (e: SMTPSendFailedException) {
            MailClient.post(SmtpSendFailedResult(onResult, e))
        } catch (e: MessagingException) {
            MailClient.post(SendFailedResult(onResult, e))
        }
    }
}
