package com.ixrotra.mmait.email

import com.icegreen.greenmail.user.GreenMailUser
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.MimeMessage
import java.util.Date
import java.util.Properties

/**
 * GreenMail standing for the providers' mail servers (email/MailProvider.kt) on 127.0.0.1:
 * 993 IMAPS, 465 SMTPS, 587 plain SMTP (GreenMail has no STARTTLS, and the client does not
 * require it). The provider host names reach it through -Djdk.net.hosts.file=greenmail/hosts,
 * its certificate is trusted through -Djavax.net.ssl.trustStore=greenmail/truststore.p12.
 * `main` keeps it running for the app started by hand.
 */
object MailServer {
    const val ACCOUNT = "tester@qq.com"
    const val AUTH_CODE = "abcdefghijklmnop"

    private var greenMail: GreenMail? = null
    lateinit var user: GreenMailUser

    fun start(): GreenMail = greenMail ?: GreenMail(
        arrayOf(
            ServerSetup(993, "127.0.0.1", "imaps"),
            ServerSetup(465, "127.0.0.1", "smtps"),
            ServerSetup(587, "127.0.0.1", "smtp")
        )
    ).also { it.start(); greenMail = it; user = it.setUser(ACCOUNT, ACCOUNT, AUTH_CODE) }

    fun stop() {
        greenMail?.stop()
        greenMail = null
    }

    fun received(): Array<MimeMessage> = greenMail!!.receivedMessages

    fun folder(name: String = "INBOX") = greenMail!!.managers.imapHostManager.let { m ->
        if (name == "INBOX") m.getInbox(user) else m.getFolder(user, name) ?: m.createMailbox(user, name)
    }

    /** Puts a message into [folder] with the given flags and received date. */
    fun deliver(
        subject: String,
        sent: Date = Date(),
        flags: Flags = Flags(),
        folder: String = "INBOX",
        build: MimeMessage.() -> Unit = { setText("body of $subject", "UTF-8") }
    ): Long {
        val msg = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom("sender@163.com")
            setRecipients(jakarta.mail.Message.RecipientType.TO, ACCOUNT)
            setSubject(subject, "UTF-8")
            sentDate = sent
            build()
            saveChanges()
        }
        return folder(folder).appendMessage(msg, flags, sent)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("GreenMail on 127.0.0.1:993/465/587, account $ACCOUNT, auth code $AUTH_CODE")
        Thread.currentThread().join()
    }
}
