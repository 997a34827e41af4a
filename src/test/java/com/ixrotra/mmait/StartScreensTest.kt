/*
 * Drives the app's start-up and its main screens under Robolectric through Host. Host starts
 * activities from intents, runs the main looper with short real pauses for background work, and
 * reports each activity or dialog that comes to the front. setUp resets the login, ad and activity
 * state that singletons keep between tests. Tests wait with Host.run's until condition, which ends
 * the run early once the expected screen appears. ProcessStartTest runs apart, in a sandbox of its
 * own.
 */
package com.ixrotra.mmait

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.ixrotra.mmait.ui.guide.GuideActivity
import com.ixrotra.mmait.ui.main.MainAty
import com.ixrotra.mmait.ui.splash.PrivacyDialog
import com.talrator.common.activity.WebAty
import com.talrator.common.ad.model.AdData
import com.talrator.common.ad.util.InterstitialAdUtil
import com.talrator.common.ext.observeEvent
import com.talrator.common.manager.ActivityManager
import com.talrator.common.manager.AdManager
import com.talrator.common.model.LoginInfo
import com.talrator.common.util.CommonUtils
import com.talrator.common.util.KvUtil
import com.talrator.common.util.MmkvUtil
import com.talrator.common.util.SniperTargetAppUtils
import com.talrator.common.util.UserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Start-up, guide, main screen, web page and token expiry: the app from its manifest and the screens from their
 * intents, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * This Host prints every front change with a [host] prefix; a test that checks the order of
     * fronts builds its own Host with a collecting callback instead.
     */
    private val host = Host { println("[host] $it") }
    private val app get() = host.app

    @Before
    fun setUp() {
        // The activation check later calls ensureStarted again and reads the same server's log, so
        // the server must already be running before the app makes any request.
        BackendServer.ensureStarted()
        // Singletons outlive a test inside the sandbox, so open activities, the logged-in user and
        // the ad device flag are reset, and each test starts logged out with no activity stack.
        ActivityManager.getInstance().finishAllActivity()
        UserUtil.loginOut()
        AdManager.instance.aliyunDeviceStatus = false
        // a new process: no interstitial load in flight (one left by an earlier test in this sandbox lost its looper)
        InterstitialAdUtil::class.java.getDeclaredField("isLoading").apply { isAccessible = true }
            .setBoolean(InterstitialAdUtil.getInstance(), false)
    }

    /** Lets what the test started finish on this looper, so that nothing stays in flight for the next test. */
    @After
    fun settle() {
        // At Host.STEP of 50 ms, 2000 ms is 40 looper steps, each followed by 10 ms of real sleep,
        // so background threads get about 400 ms of wall time.
        host.run(2000)
    }

    /**
     * Returns null when the front is not a FragmentActivity or when no PrivacyDialog fragment has
     * a showing dialog; it serves as the until condition while the test waits for the dialog.
     */
    private fun privacy(host: Host = this.host) = (host.front as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<PrivacyDialog>()?.firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun firstRunShowsThePrivacyDialogAndAgreeLeadsToTheGuideOrTheSplashAd() {
        val shown = mutableListOf<String>()
        // Keeps only what follows the last dot, so "activity:
        // com.ixrotra.mmait.ui.splash.SplashAty" is recorded as "SplashAty".
        val host = Host { shown += it.substringAfterLast('.') }
        host.launch()
        host.run(3000) { privacy(host) != null }
        // The first two fronts must be the splash screen and then the privacy dialog with its
        // first non-blank text; any other screen in between fails here.
        assertEquals(listOf("SplashAty", "PrivacyDialog «隐私政策与用户协议»"), shown)
        // The click goes to the agree view inside the dialog itself, which carries the start chain
        // on.
        privacy(host)!!.dialog!!.findViewById<View>(R.id.tvAgree).performClick()
        // Allows 30 s of looper clock for the backend round trips on the way; the wait ends at
        // whichever of the two screens comes first.
        host.run(30_000) { host.front is GuideActivity || host.front is MainAty }
        // nextPage() opens the guide on a first run; a splash ad, when the ad config turns it on, goes on to the main screen
        assertTrue(shown.drop(2) in listOf(listOf("GuideActivity"), listOf("SplashAdShowActivity", "MainAty")))
        // the chain reached the backend's activation on its way
        assertEquals(1, BackendServer.ensureStarted().received["appMarket/userActive"]?.size)
    }

    @Test
    fun secondRunSkipsTheDialogAndReachesTheMainScreen() {
        // The state a second run finds: the app was already started once and the guide has been
        // seen.
        KvUtil.isFirstCome = false
        MmkvUtil.put("isShowGuide", false)
        var dialogShown = false
        host.launch()
        // The lambda records whether the dialog showed at any step, because a dialog shown and
        // then dismissed would not be visible once the wait ends.
        host.run(30_000) { dialogShown = dialogShown || privacy() != null; host.front is MainAty }
        assertTrue(host.front is MainAty)
        assertFalse(dialogShown)
    }

    @Test
    fun guidesLastNextOpensTheMainScreen() {
        // Opened directly by intent, which skips the start chain; the cast fails if the intent
        // resolves to another activity.
        val guide = host.open(Intent(app, GuideActivity::class.java)) as GuideActivity
        val vp = guide.findViewById<ViewPager2>(R.id.vp)
        repeat(3) {
            assertTrue(host.front is GuideActivity)
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // is the position, so this finds the current page's fragment.
            guide.supportFragmentManager.findFragmentByTag("f${vp.currentItem}")!!.requireView()
                .findViewById<View>(R.id.tvNext).performClick()
            host.run(1000)
        }
        // Three clicks: the first two move the pager from page 0 to page 2, and the third, on the
        // last page, opens the main screen, so the pager stays at 2.
        assertEquals(2, vp.currentItem)
        assertTrue(host.front is MainAty)
    }

    @Test
    fun mainScreenHasThreeTabsAndTheMailboxTabAsksForAnInterstitial() {
        AdManager.instance.initAd(listOf(AdData("插屏", 1, 1, "code-插屏", "")))
        SniperTargetAppUtils.setNature(false)
        UserUtil.setVip(false)
        CommonUtils.getInstance().application?.initThirdParty()
        val main = host.open(Intent(app, MainAty::class.java))
        host.run(500)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Each label is read from the tab's custom view, so a tab built without that custom view
        // fails on the !!.
        assertEquals(listOf("邮件", "邮箱", "我的"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTab).text.toString() })
        // Before the switch, no view in the window shows the interstitial text; after tab 1 is
        // selected and the looper runs 1000 ms, it must appear in the same window.
        assertNull(findText(main.window.decorView, "插屏广告"))
        tabs.getTabAt(1)!!.select()
        host.run(1000)
        assertNotNull(findText(main.window.decorView, "插屏广告"))
    }

    @Test
    fun webPageLoadsItsUrlUnderItsTitle() {
        val url = BackendServer.ensureStarted().baseUrl + "search?word=mail"
        val web = host.open(Intent(app, WebAty::class.java).putExtra("url", url).putExtra("title", "帮助"))
        // Robolectric's WebView shadow does not fetch anything; lastLoadedUrl records the argument
        // of the last loadUrl call.
        assertEquals(url, shadowOf(web.findViewById<WebView>(com.android.base.R.id.webview1)).lastLoadedUrl)
        assertNotNull(findText(web.window.decorView, "帮助"))
    }

    @Test
    fun expiredTokenLogsOutAndOpensTheLoginDialog() {
        // A stored login whose token the backend does not accept; the test expects that opening
        // WebAty leads to the logout.
        UserUtil.setUserInfo(LoginInfo("token-the-backend-no-longer-knows", LoginInfo.User("7", null, "YK", "游客")))
        host.open(Intent(app, WebAty::class.java))
        // Waits up to 5000 ms for both the logout and a shown dialog.
        host.run(5000) { !UserUtil.isLogin() && host.dialogs().isNotEmpty() }
        assertFalse(UserUtil.isLogin())
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The login dialog is recognised by its tourist login view, from the base library's
        // resources.
        assertTrue(host.dialogs().any { it.findViewById<View>(com.android.base.R.id.tv_tourist_login) != null })
    }

    /**
     * Searches depth first for a TextView whose whole text equals text; the first match in child
     * order wins, and the result is null if none matches.
     */
    private fun findText(view: View?, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}

/**
 * Process start events, in their own sandbox (the instrumented package is only a key): the process lifecycle is a
 * singleton that attaches to the first application of a sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ixrotra.mmait.processstart"])
class ProcessStartTest {
    @Test
    fun firstForegroundEntrySendsCodeStartAndLaterOnesHotStart() {
        val events = mutableListOf<String>()
        // A lifecycle owner held in RESUMED by hand, so both event observers stay active for the
        // whole test without any activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The observers are registered before Host and the activity exist, so the first start
        // event cannot be missed.
        owner.observeEvent<Any?>(AppStartEvent.CODE_START) { events += AppStartEvent.CODE_START }
        owner.observeEvent<Any?>(AppStartEvent.HOT_START) { events += AppStartEvent.HOT_START }
        // Creating Host creates the manifest's content providers, as a starting process does.
        val host = Host()
        // Built without Host.open, so the test drives this activity's lifecycle by hand.
        val screen = Robolectric.buildActivity(WebAty::class.java).setup()
        host.run(100)
        // Stopping the only activity sends the app to the background, and the 1000 ms run lets any
        // delayed dispatch of that change take place before the app returns.
        screen.pause().stop()
        host.run(1000)
        screen.start().resume()
        host.run(100)
        // One cold start event for the first entry and one hot start event for the return, in that
        // order.
        assertEquals(listOf(AppStartEvent.CODE_START, AppStartEvent.HOT_START), events)
    }
}
