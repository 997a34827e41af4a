/*
 * Drives the app's mail screens under Robolectric against the local GreenMail server in
 * MailServer, one user flow per test. Each test seeds mail with MailServer.deliver, stores the
 * account through saveAccount or logs in through the UI, opens MainAty and then polls with idle
 * until the list, the flags or the server state match. The polling is needed because MailClient
 * works on its own thread, while the main looper only moves when idle runs it. Screens the app
 * asks for are rebuilt from the intent it sent through opened, and every controller goes into
 * screens so closeScreens can destroy them in reverse order. clean logs out, wipes stored settings
 * and restarts the server before each test, so no mail, flags or login carry over.
 */
package com.ixrotra.mmait.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CalendarView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrotra.mmait.R
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailCacheManager
import com.ixrotra.mmait.email.MailClient
import com.ixrotra.mmait.email.MailServer
import com.ixrotra.mmait.ui.dialog.LoginFailDialog
import com.ixrotra.mmait.ui.email.AddEmailAccountAty
import com.ixrotra.mmait.ui.email.EditActivity
import com.ixrotra.mmait.ui.email.EmailDetailActivity
import com.ixrotra.mmait.ui.email.RegisterActivity
import com.ixrotra.mmait.ui.first.HomeFragment
import com.ixrotra.mmait.ui.main.MainAty
import com.ixrotra.mmait.ui.mine.MineFragment
import com.ixrotra.mmait.ui.search.SearchActivity
import com.ixrotra.mmait.ui.second.SecondFragment
import com.ixrotra.mmait.ui.tutorial.TutorialActivity
import com.talrator.common.activity.WebAty
import com.talrator.common.util.MmkvUtil
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Properties

/** The mail screens as a user reaches them from the main screen, against GreenMail (MailServer). */
@RunWith(RobolectricTestRunner::class)
class MailScreensTest {

    /**
     * The server lives for the whole class and clean replaces it per test; MailServer.start
     * returns the running instance if there is one, and after stop it builds a new one.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { MailServer.start() }
        @AfterClass @JvmStatic fun stopServer() { MailServer.stop() }
    }

    /**
     * The logout must be seen to finish before the stored settings are cleared and the server is
     * replaced by a fresh one that holds only the test user and an empty inbox.
     */
    @Before fun clean() {
        MailClient.logout()
        idle("logout") { !MailClient.isLoggedIn }
        MmkvUtil.clear()
        MailServer.stop()
        MailServer.start()
    }

    /** Runs the main looper (and its clock) until [done], while MailClient works on its thread. */
    private fun idle(what: String, done: () -> Boolean) {
        // A 30 s wall-clock limit; on expiry check fails the test with the awaited state in the
        // message, for example "timed out: deleted".
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: $what" }
            // Each round moves the main looper's clock 50 ms, running posted and delayed work that
            // falls due, then sleeps 5 ms of real time so MailClient's thread can make progress
            // and post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Stores the GreenMail account and auth code in MailCacheManager so MainAty starts with it;
     * when several are saved, the one saved last is current, which the mailbox test relies on.
     */
    private fun saveAccount() = MailCacheManager.saveAccount("QQ", MailServer.ACCOUNT, MailServer.AUTH_CODE)

    /**
     * Every controller started through start, kept so that closeScreens can tear them down.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The screens close again, so that no later test finds them on the app's activity stack. */
    @After fun closeScreens() { screens.reversed().forEach { runCatching { it.pause().stop().destroy() } } }

    /**
     * setup runs create, start and resume; the intent is passed only when opened captured one.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    private fun main(): MainAty = start(MainAty::class.java)

    /**
     * Selects the tab and waits for a resumed fragment of type F; single then fails if the manager
     * holds none or more than one F.
     */
    private inline fun <reified F> MainAty.tab(index: Int): F {
        binding.tabLayout.getTabAt(index)!!.select()
        idle("tab $index") { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The home list once it holds [subjects] (newest first). */
    private fun MainAty.homeShows(vararg subjects: String): HomeFragment = tab<HomeFragment>(0).also { home ->
        idle("home list ${subjects.toList()}") { home.mails().map { it.subject } == subjects.toList() }
    }

    /**
     * The cast is unchecked: the caller names the item type, and a wrong T fails only when an item
     * is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> RecyclerView.items() = (adapter as BaseQuickAdapter<T, *>).items

    private fun HomeFragment.mails() = binding.rvHome.items<EmailMessage>()

    /**
     * Rows are laid out only after looper passes, so this waits until the holder for that adapter
     * position exists.
     */
    private fun RecyclerView.row(index: Int): View {
        idle("row $index") { findViewHolderForAdapterPosition(index) != null }
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Starts the screen that the app asked for last, from the intent it sent. */
    private fun <T : Activity> opened(cls: Class<T>): T {
        // Takes the application's started intents oldest first and drops those for other
        // activities until one names cls; once the queue is empty the sequence ends and first
        // throws.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == cls.name }
        return start(cls, intent)
    }

    /**
     * Reads the flags of the server's copy of the only inbox message with that subject, so a test
     * sees what the app changed over IMAP.
     */
    private fun serverFlags(subject: String) = MailServer.folder().messages.single { it.mimeMessage.subject == subject }.flags

    /**
     * Noon local time, daysAgo calendar days back, keeping the date away from midnight; day(1) is
     * yesterday at 12:00.
     */
    private fun day(daysAgo: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, 12)
    }.time

    /**
     * m0 to m24 sit one minute apart, so m24 is newest; the first page shows the 20 newest, m24
     * down to m5.
     */
    @Test fun mailListShowsServerMailThenLoadsMoreAndRefreshes() {
        repeat(25) { MailServer.deliver("m$it", Date(1_700_000_000_000 + it * 60_000L)) }
        saveAccount()
        val home = main().homeShows(*(24 downTo 5).map { "m$it" }.toTypedArray())
        // Loading more brings in the last 5 for a total of 25.
        home.binding.pageRefresh.autoLoadMore()
        idle("page 2") { home.mails().size == 25 }
        // Delivered now, this message is newer than all 25, so a refresh must put it first.
        MailServer.deliver("fresh")
        home.binding.pageRefresh.autoRefresh()
        idle("refresh") { home.mails().firstOrNull()?.subject == "fresh" }
    }

    /**
     * Only "starred" carries FLAGGED; row 2 of the drawer menu is expected to list flagged mail
     * only.
     */
    @Test fun drawerFolderClosesTheDrawerAndReloads() {
        MailServer.deliver("plain", day(1))
        MailServer.deliver("starred", day(0), Flags(Flags.Flag.FLAGGED))
        saveAccount()
        val home = main().homeShows("starred", "plain")
        val drawer = home.binding.drawerLayout
        home.binding.ivSide.performClick()
        // Robolectric draws no frames: computeScroll is the drawing pass that moves the drawer.
        idle("drawer open") { drawer.computeScroll(); drawer.isOpen }
        // The drawer header shows the account that is logged in.
        assertEquals(MailServer.ACCOUNT, home.binding.sideMenu.tvDesc.text.toString())
        home.binding.sideMenu.rvMenu.row(2).performClick()
        // computeScroll keeps moving the closing drawer; this passes once it is shut and the list
        // holds only the flagged message.
        idle("starred only") { drawer.computeScroll(); !drawer.isOpen && home.mails().map { it.subject } == listOf("starred") }
    }

    @Test fun dateFilterShowsThatDayThenClears() {
        MailServer.deliver("three days ago", day(3))
        MailServer.deliver("yesterday", day(1))
        saveAccount()
        val home = main().homeShows("yesterday", "three days ago")
        home.binding.tvCalendar.performClick()
        // Tapping the date label opens a dialog that holds a CalendarView.
        val calendar = ShadowDialog.getLatestDialog().findViewById<CalendarView>(R.id.calendarView)
        val cal = Calendar.getInstance().apply { time = day(3) }
        // The user's tap on a day: the listener the screen set on the calendar.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        // Searches the delegate's class and then its superclasses for the listener field, since it
        // may be declared on a base delegate class.
        val listener = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" } }.first()
            .apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        // The month goes in zero-based, as Calendar keeps it and as the listener receives it.
        listener.onSelectedDayChange(calendar, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        idle("that day") { home.mails().map { it.subject } == listOf("three days ago") }
        // The label shows MM-dd with the month made one-based; the 5th of March shows "03-05".
        assertEquals(String.format("%02d-%02d", cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH]), home.binding.tvCalendar.text.toString())
        // Waits past the 500 ms guard on repeated clicks, so the second tap on the label is not
        // dropped.
        Thread.sleep(510)
        home.binding.tvCalendar.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // List item 1 of the dialog clears the filter: both messages return and the label goes
        // back to its default text.
        idle("filter cleared") { home.mails().size == 2 && home.binding.tvCalendar.text == "日历" }
    }

    @Test fun longPressDeleteRemovesTheMailOnTheServer() {
        MailServer.deliver("keep", day(1))
        MailServer.deliver("drop", day(0))
        saveAccount()
        val home = main().homeShows("drop", "keep")
        // A long press on the newest row opens a popup whose delete item removes that mail.
        home.binding.rvHome.row(0).performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvDelete).performClick()
        // Passes only once both the list and the server inbox are down to one message.
        idle("deleted") { home.mails().map { it.subject } == listOf("keep") && MailServer.folder().messageCount == 1 }
    }

    @Test fun detailMarksReadShowsTheBodyAndTheStarSetsTheFlag() {
        MailServer.deliver("hello")
        saveAccount()
        val home = main().homeShows("hello")
        // Tapping the row asks the app to start EmailDetailActivity, which opened builds from that
        // intent.
        home.binding.rvHome.row(0).performClick()
        val detail = opened(EmailDetailActivity::class.java)
        // Opening the detail sets SEEN on the server, and the home list then shows the item as
        // read.
        idle("read on server") { serverFlags("hello").contains(Flags.Flag.SEEN) }
        idle("list follows") { home.mails().single().isRead }
        // The body reaches the WebView through loadDataWithBaseURL; deliver's default builder
        // wrote "body of hello".
        idle("body shown") { shadowOf(detail.binding.wvContent).lastLoadDataWithBaseURL?.data?.contains("body of hello") == true }
        // The detail WebView must block network loads and network images.
        assertTrue(detail.binding.wvContent.settings.blockNetworkLoads && detail.binding.wvContent.settings.blockNetworkImage)
        // The first child of the title bar's right slot is the star button, which sets FLAGGED on
        // the server.
        detail.binding.titleBar.binding.flRight.getChildAt(0).performClick()
        idle("starred on server") { serverFlags("hello").contains(Flags.Flag.FLAGGED) }
    }

    @Test fun composeChecksTheRecipientAndSendsAMailThatArrives() {
        saveAccount()
        // With no subjects, homeShows waits for the home tab to show an empty list.
        val home = main().homeShows()
        // The send needs a logged-in client, so the test waits for login before composing.
        idle("logged in") { MailClient.isLoggedIn }
        home.binding.ivEdit.performClick()
        val edit = opened(EditActivity::class.java)
        val send = edit.binding.titleBar.binding.flRight.getChildAt(0)
        edit.binding.etRecipient.setText("not an address")
        edit.binding.etSubject.setText("greetings")
        edit.binding.etInput.setText("hi there")
        send.performClick()
        // A malformed recipient is refused on the spot with a toast, before anything is sent.
        assertEquals("收件人邮箱格式不正确", ShadowToast.getTextOfLatestToast())
        edit.binding.etRecipient.setText("friend@163.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510)) // past onClick's 500 ms guard
        send.performClick()
        // Checks GreenMail's received store, so the mail crossed SMTP with exactly one recipient.
        idle("arrived") { MailServer.received().any { it.subject == "greetings" && it.allRecipients.single().toString() == "friend@163.com" } }
        // After a successful send the screen finishes.
        idle("closed") { edit.isFinishing }
    }

    @Test fun searchFindsACachedSubjectAndRecordsTheKeyword() {
        MailServer.deliver("invoice march", day(1))
        MailServer.deliver("party", day(0))
        saveAccount()
        val home = main().homeShows("party", "invoice march")
        home.binding.tvSearch.performClick()
        val search = opened(SearchActivity::class.java)
        // Typing searches the cached mail and matches part of a subject.
        search.binding.etSearch.setText("invoice")
        idle("found") { search.binding.rvSearch.items<EmailMessage>().map { it.subject } == listOf("invoice march") }
        // The IME search action records the keyword, both in the history list and in
        // MailCacheManager.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle("recorded") { search.binding.rvHistory.items<String>() == listOf("invoice") }
        assertEquals(listOf("invoice"), MailCacheManager.getSearchHistory())
    }

    @Test fun tutorialLinkOpensTheWebPage() {
        // No account is needed: the tutorial link on the home tab opens TutorialActivity.
        main().tab<HomeFragment>(0).binding.tvTutorial.performClick()
        val text = opened(TutorialActivity::class.java).binding.tvContent1
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        // The text's only clickable span opens WebAty, whose WebView loads the expected page.
        val web = opened(WebAty::class.java)
        assertEquals("https://mail.163.com/", shadowOf(web.binding.webview1).lastLoadedUrl)
    }

    @Test fun addingAnAccountFromTheEmptyListFailsWithAWrongCodeAndLogsInWithTheRightOne() {
        MailServer.deliver("welcome")
        // No account is saved, so the list is empty and shows its empty view with an add button.
        val home = main().homeShows()
        (home.binding.rvHome.adapter as BaseQuickAdapter<*, *>).emptyView!!.findViewById<View>(R.id.llAdd).performClick()
        val add = opened(AddEmailAccountAty::class.java)
        // Only the part before the @ is typed; the check below expects the full test address as
        // the current account after login.
        add.binding.etEmailAdr.setText("tester")
        add.binding.etAuthCode.setText("wrong")
        add.binding.tvSave.performClick()
        // The server refuses the wrong code, and the screen shows LoginFailDialog.
        idle("failure dialog") { add.supportFragmentManager.fragments.any { it is LoginFailDialog } }
        add.binding.etAuthCode.setText(MailServer.AUTH_CODE)
        // Waits past the 500 ms click guard so the second save tap counts.
        Thread.sleep(510)
        add.binding.tvSave.performClick()
        // A successful login finishes the screen, makes the account current, and the home list
        // loads its inbox on its own.
        idle("logged in") { add.isFinishing }
        assertEquals(MailServer.ACCOUNT, MailCacheManager.getCurrentAccount())
        idle("mail tab follows") { home.mails().map { it.subject } == listOf("welcome") }
    }

    @Test fun mailboxTabListsSwitchesWithTheMailTabFollowingAndRemoves() {
        // Adds a second user to the running GreenMail; other.deliver puts the message straight
        // into that user's inbox.
        val other = MailServer.start().setUser("other@163.com", "other@163.com", "code163")
        other.deliver(MimeMessage(Session.getInstance(Properties())).apply {
            setFrom("a@qq.com"); subject = "for other"; setText("x"); saveChanges()
        })
        MailServer.deliver("for tester")
        // Saved before saveAccount, so the test account stays current and the home tab shows "for
        // tester".
        MailCacheManager.saveAccount("NETEASE_163", "other@163.com", "code163")
        saveAccount()
        val main = main()
        val home = main.homeShows("for tester")
        val second = main.tab<SecondFragment>(1)
        val accounts = second.binding.rvList
        idle("both listed") { accounts.items<MailCacheManager.CachedAccount>().size == 2 }
        // The row is found by account, because the test makes no assumption about list order.
        val index = accounts.items<MailCacheManager.CachedAccount>().indexOfFirst { it.account == "other@163.com" }
        accounts.row(index).performClick()
        // Tapping the row switches the current account; the home tab then reloads that inbox and
        // the drawer header.
        idle("switched") { MailCacheManager.getCurrentAccount() == "other@163.com" }
        idle("mail tab follows") {
            home.mails().map { it.subject } == listOf("for other") && home.binding.sideMenu.tvDesc.text == "other@163.com"
        }
        // The row's more button opens a popup, and a click on its content removes the account.
        accounts.row(index).findViewById<View>(R.id.ivMore).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        idle("removed") { accounts.items<MailCacheManager.CachedAccount>().map { it.account } == listOf(MailServer.ACCOUNT) }
        // Removing the current account empties the home list and the drawer header shows the
        // no-account prompt.
        idle("mail tab cleared") { home.mails().isEmpty() && home.binding.sideMenu.tvDesc.text == "请先添加邮箱" }
    }

    /**
     * The mine tab's first function card opens RegisterActivity; its card then opens WebAty with
     * the provider page as the "url" extra.
     */
    @Test fun registerCardOpensItsPage() {
        main().tab<MineFragment>(2).binding.ivFunc1.performClick()
        opened(RegisterActivity::class.java).binding.cardQQ.performClick()
        assertTrue(opened(WebAty::class.java).intent.getStringExtra("url") == "https://mail.qq.com/")
    }
}
