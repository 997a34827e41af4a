/*
 * Exercises MailClient end to end against a GreenMail server that starts once for the class and
 * restarts empty before each test, along with a cleared MMKV store. MailClient posts every result
 * to the main looper. So await starts a call with a callback that fills a one-slot box, then idles
 * the looper until that callback has run. Tests deliver messages straight into the server's
 * folders and log in. They then compare what the paging, search, detail, delete, send and folder
 * calls return, and what MailCacheManager keeps afterwards.
 */
package com.ixrotra.mmait.email

import android.os.Looper
import com.ixrotra.mmait.vm.EmailVM
import com.talrator.common.util.MmkvUtil
import jakarta.mail.Flags
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMultipart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date
import javax.mail.Folder
import javax.mail.Store
import javax.mail.URLName

/** MailClient as the view models call it, in the app (App), against GreenMail (see MailServer). */
@RunWith(RobolectricTestRunner::class)
class MailClientTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { MailServer.start() }
        @AfterClass @JvmStatic fun stopServer() { MailServer.stop() }
    }

    /** Runs the main looper until [done], as the screens wait for MailClient's posted results. */
    private fun idleUntil(done: () -> Boolean) {
        // A 30 s wall-clock limit: a call whose callback never runs fails with "no result" instead
        // of hanging the run.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no result" }
            // idle() runs only what is already due on the main looper; the 5 ms sleep gives other
            // threads time to post before the next pass.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The one result a MailClient call posts. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // An array slot and a separate flag, because the lambda must write its result and a call
        // may deliver null, so completion cannot be read from the value.
        val box = arrayOfNulls<Any?>(1)
        var done = false
        call { box[0] = it; done = true }
        idleUntil { done }
        // The cast is unchecked; a wrong T shows up only where the caller uses the value.
        @Suppress("UNCHECKED_CAST") return box[0] as T
    }

    /**
     * The default code is the one the server accepts; any other code makes the login fail.
     */
    private fun login(code: String = MailServer.AUTH_CODE) = await<Pair<Boolean, String>> { r ->
        MailClient.login(MailProvider.QQ, "tester", code) { ok, msg -> r(ok to msg) }
    }

    /**
     * page is zero-based; the callback's fourth argument is dropped.
     */
    private fun page(type: MailFolderType, page: Int, size: Int = 20) =
        await<Triple<Boolean, List<EmailMessage>, Boolean>> { r ->
            MailClient.fetchMailsPageByType(type, page, size) { ok, items, more, _ -> r(Triple(ok, items, more)) }
        }

    /**
     * Noon on the day n days back, so the date stays inside that day whatever the hour the test
     * runs.
     */
    private fun daysAgo(n: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -n); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0)
    }.time

    @Before fun clean() {
        // Clearing MMKV drops the cached accounts and mail, and restarting the server gives each
        // test empty folders.
        MmkvUtil.clear()
        MailServer.stop()
        MailServer.start()
    }

    @Test fun wrongAuthCodeFailsWithHintAndRightOnePassesSmtpCheck() {
        val (bad, hint) = login("wrong-code")
        assertFalse(bad)
        assertFalse(MailClient.isLoggedIn)
        // GreenMail answers LOGIN (not AUTHENTICATE), so the hint is the general one with its reply.
        assertEquals("登录失败：LOGIN failed. Invalid login/password for user id tester@qq.com", hint)
        // A failed login leaves no current account stored.
        assertEquals(null, MailCacheManager.getCurrentAccount())

        // The SMTP check passes, so the message carries no SMTP warning (nor "kotlin.Unit").
        assertEquals(true to "QQ邮箱 登录成功！", login())
        assertTrue(MailClient.isLoggedIn())
        assertEquals("QQ", MailCacheManager.getCurrentCachedAccount()!!.providerName)
        assertEquals(MailServer.ACCOUNT, MailCacheManager.getCurrentAccount())
    }

    @Test fun pageWindowAndHasMoreAcrossTwoPages() {
        // 25 messages one minute apart: m0 is the oldest and m24 the newest.
        repeat(25) { MailServer.deliver("m$it", Date(1_700_000_000_000 + it * 60_000L)) }
        login()
        // Page 0 of size 20 holds the newest 20, m24 down to m5, and more remain.
        val (ok0, first, more0) = page(MailFolderType.INBOX, 0)
        assertTrue(ok0)
        assertEquals((24 downTo 5).map { "m$it" }, first.map { it.subject })
        assertTrue(more0)
        // Page 1 holds the last 5, m4 down to m0; nothing lies past them, so hasMore is false.
        val (_, second, more1) = page(MailFolderType.INBOX, 1)
        assertEquals((4 downTo 0).map { "m$it" }, second.map { it.subject })
        assertFalse(more1)
        // The two pages together leave all 25 messages in the inbox cache.
        assertEquals(25, MailCacheManager.getCachedEmailsByType(MailServer.ACCOUNT, MailFolderType.INBOX).size)
    }

    @Test fun mailboxListLoadsMoreAfterTheCachedFirstPage() {
        repeat(25) { MailServer.deliver("m$it", Date(1_700_000_000_000 + it * 60_000L)) }
        login()
        // Fills the cache with the first page of ALL before the view model reads it.
        page(MailFolderType.ALL, 0)
        val vm = EmailVM()
        vm.loadSavedAccounts()
        // loadMore must continue after the 20 cached messages, so the list ends as all 25 newest
        // first, with the first page not repeated.
        vm.loadMore()
        idleUntil { !vm.isLoading }
        assertEquals((24 downTo 0).map { "m$it" }, vm.emailListLV.value!!.map { it.subject })
    }

    @Test fun unreadAndStarredAreServerFlagSearches() {
        MailServer.deliver("read", flags = Flags(Flags.Flag.SEEN))
        MailServer.deliver("unread")
        MailServer.deliver("starred", flags = Flags(Flags.Flag.SEEN).apply { add(Flags.Flag.FLAGGED) })
        MailServer.deliver("sent-unread", folder = "Sent")
        login()
        // UNREAD spans folders: both unread messages come back, one from INBOX and one from Sent.
        assertEquals(setOf("unread", "sent-unread"), page(MailFolderType.UNREAD, 0).second.map { it.subject }.toSet())
        val starred = page(MailFolderType.FLAGGED, 0).second
        assertEquals(listOf("starred"), starred.map { it.subject })
        // The returned message keeps both server flags, FLAGGED and SEEN.
        assertTrue(starred[0].isFlagged && starred[0].isRead)
    }

    @Test fun aDaysRangeByDate() {
        // Noon dates three, two and one days back; only the two messages from two days back fall
        // on the searched day.
        MailServer.deliver("three days ago", daysAgo(3))
        MailServer.deliver("two days ago", daysAgo(2))
        MailServer.deliver("two days ago, starred", daysAgo(2), Flags(Flags.Flag.FLAGGED))
        MailServer.deliver("yesterday", daysAgo(1))
        login()
        val day = await<Triple<Boolean, List<EmailMessage>, Boolean>> { r ->
            MailClient.fetchMailsByDate(daysAgo(2), MailFolderType.INBOX) { ok, items, more, _ -> r(Triple(ok, items, more)) }
        }
        assertEquals(setOf("two days ago", "two days ago, starred"), day.second.map { it.subject }.toSet())
        // Passing FLAGGED with the same date narrows the result to that day's starred message.
        val starred = await<List<EmailMessage>> { r ->
            MailClient.fetchMailsByDate(daysAgo(2), MailFolderType.FLAGGED) { _, items, _, _ -> r(items) }
        }
        assertEquals(listOf("two days ago, starred"), starred.map { it.subject })
    }

    @Test fun deleteMovesToTrash() {
        // Trash is created first; DELETED then lists what the move put there.
        MailServer.folder("Trash")
        val uid = MailServer.deliver("to delete")
        MailServer.deliver("to keep")
        login()
        // deleteMessage takes the folder name and the uid that deliver returned.
        assertEquals(true to "已移入回收站", await<Pair<Boolean, String>> { r ->
            MailClient.deleteMessage("INBOX", uid) { ok, msg -> r(ok to msg) }
        })
        assertEquals(listOf("to keep"), page(MailFolderType.INBOX, 0).second.map { it.subject })
        assertEquals(listOf("to delete"), page(MailFolderType.DELETED, 0).second.map { it.subject })
    }

    @Test fun mimeWalkOfHtmlTextAttachmentAndInlineImage() {
        // The image part's bytes; the HTML check below expects exactly their base64 text.
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3, 4)
        // Builds mixed(related(alternative(plain, html), inline image), pdf attachment), so the
        // walk has to go down three levels of multipart.
        val uid = MailServer.deliver("rich") {
            val alternative = MimeMultipart("alternative").apply {
                addBodyPart(MimeBodyPart().apply { setText("plain body", "UTF-8") })
                addBodyPart(MimeBodyPart().apply { setText("<p>html <img src=\"cid:logo@x\"></p>", "UTF-8", "html") })
            }
            val related = MimeMultipart("related").apply {
                addBodyPart(MimeBodyPart().apply { setContent(alternative) })
                addBodyPart(MimeBodyPart().apply {
                    // The contentID in angle brackets must match the cid:logo@x reference in the
                    // HTML, which has no brackets.
                    setContent(png, "image/png"); fileName = "logo.png"; disposition = "inline"; contentID = "<logo@x>"
                })
            }
            setContent(MimeMultipart("mixed").apply {
                addBodyPart(MimeBodyPart().apply { setContent(related) })
                addBodyPart(MimeBodyPart().apply {
                    setContent("pdf".toByteArray(), "application/pdf"); fileName = "report.pdf"; disposition = "attachment"
                })
            })
        }
        login()
        val detail = await<EmailDetailContent?> { r -> MailClient.fetchMessageDetail("INBOX", uid) { _, d, _ -> r(d) } }!!
        // text comes from the plain part of the alternative and html from its html part.
        assertEquals("plain body", detail.text)
        // The cid reference is replaced by a data URI holding the inline part's bytes in base64;
        // the html itself is passed as the failure message.
        assertTrue(detail.html, detail.html.startsWith("<p>html <img src=\"data:image/png;base64,iVBORwECAwQ=\">", ignoreCase = true))
        // Attachments keep their MIME order, and isInline follows the disposition: true for the
        // image and false for the pdf.
        assertEquals(listOf("logo.png" to true, "report.pdf" to false), detail.attachments.map { it.fileName to it.isInline })
        assertTrue(detail.attachments.all { it.size > 0 })
    }

    @Test fun spaceSeparatedRecipientsAllReceiveTheMail() {
        login()
        // One string holding two addresses separated by a space; both must reach the server.
        assertTrue(await<Boolean> { r -> MailClient.sendMail("a@163.com b@126.com", "hi", "text") { ok, _ -> r(ok) } })
        // Recipients from every received message are merged into one set.
        assertEquals(setOf("a@163.com", "b@126.com"), MailServer.received().flatMap { m -> m.allRecipients.map { it.toString() } }.toSet())
    }

    @Test fun aThrowingTaskReachesTheScreenThroughTheAppsOnGlobalError() {
        login()
        // A class missing at run time (an Error, which the tasks' catch blocks let through).
        MailClient.store = object : Store(MailClient.session, null) {
            override fun isConnected() = true
            override fun getDefaultFolder(): Folder = throw NoClassDefFoundError("javax/activation/DataHandler")
            override fun getFolder(name: String?): Folder = defaultFolder
            override fun getFolder(url: URLName?): Folder = defaultFolder
        }
        var result: String? = null
        // result stays null, because the callback never runs; the failure reaches the screen only
        // as a toast.
        MailClient.listFolders { _, _, e -> result = e }
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("操作失败：javax/activation/DataHandler", ShadowToast.getTextOfLatestToast())
        assertNull(result)
    }

    @Test fun callsWithNoScreen() {
        // Three dates in order: old first, then sent, then new.
        MailServer.deliver("old", Date(1_700_000_000_000))
        val uid = MailServer.deliver("new", Date(1_700_000_100_000))
        MailServer.deliver("sent", Date(1_700_000_050_000), folder = "Sent")
        login()
        // Only folders that hold delivered mail exist here, so the list is INBOX and Sent.
        assertEquals(setOf("INBOX", "Sent"), await<List<String>> { r -> MailClient.listFolders { _, f, _ -> r(f) } }.toSet())
        // fetchLatestMails returns the inbox oldest first.
        assertEquals(listOf("old", "new"), await<List<EmailMessage>> { r -> MailClient.fetchLatestMails { _, m, _ -> r(m) } }.map { it.subject })
        val all = await<List<EmailMessage>> { r -> MailClient.fetchAllMails { _, m, _ -> r(m) } }
        // fetchAllMails merges the folders newest first: new, sent, old.
        assertEquals(listOf("new", "sent", "old"), all.map { it.subject })
        // The same list is then what the ALL cache returns.
        assertEquals(all, MailClient.getCurrentCachedEmails(MailFolderType.ALL))
        // Page 0 of size 2 from the merged list gives the two newest messages.
        assertEquals(listOf("new", "sent"), await<List<EmailMessage>> { r -> MailClient.fetchMailsPage(0, 2) { _, m, _, _ -> r(m) } }.map { it.subject })
        assertEquals(true to "body of new", await<Pair<Boolean, String>> { r -> MailClient.fetchMessageContent("INBOX", uid) { ok, t -> r(ok to t) } })
        MailClient.logout()
        // After logout a call fails at once through its callback, with the not-logged-in message.
        assertEquals(false to "尚未登录，请先登录", await<Pair<Boolean, String>> { r -> MailClient.listFolders { ok, _, e -> r(ok to e) } })
        assertFalse(MailClient.isLoggedIn)
    }
}
