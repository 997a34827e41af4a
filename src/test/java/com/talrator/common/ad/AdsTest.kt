/*
 * Runs splash, interstitial, banner, native and rewarded ads through AdUtils, AdBannerManager,
 * InterstitialAdUtil and the activity extensions, and finds each shown ad by its visible text.
 * setUp rebuilds the state of a new process by hand. It finishes all activities, zeroes
 * ActivityManager's private activityReferences and drops the InterstitialAdUtil singleton through
 * reflection. It switches page interstitials off, loads one AdData per placement, and clears the
 * device flag, the nature flag and VIP before rerunning initThirdParty.
 */
package com.talrator.common.ad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import backend.BackendServer
import com.ixrotra.mmait.R
import com.ixrotra.mmait.ui.mine.AboutAty
import com.talrator.common.ad.util.InterstitialAdUtil
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.ad.model.AdData
import com.talrator.common.ad.myinterface.InterstitialAdListener
import com.talrator.common.enums.AdShowPositionType
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.manager.ActivityManager
import com.talrator.common.manager.AdBannerManager
import com.talrator.common.manager.AdManager
import com.talrator.common.util.AdUtils
import com.talrator.common.util.CommonUtils
import com.talrator.common.util.SniperTargetAppUtils
import com.talrator.common.util.UserUtil
import com.talrator.common.widget.CNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Ads through the shell's managers and the SDK stand-in (placeholder ads with a "关闭" control). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Each name becomes an AdData with code id code-<name>, which the splash test expects back as
     * placementId.
     */
    private val placements = listOf("冷启动开屏1", "冷启动开屏2", "热启动开屏1", "插屏", "Banner", "原生", "激励视频")

    @Before
    fun setUp() {
        BackendServer.ensureStarted()
        ActivityManager.getInstance().finishAllActivity()
        // a new process: no activity started yet
        ActivityManager::class.java.getDeclaredField("activityReferences").apply { isAccessible = true }
            .setInt(ActivityManager.getInstance(), 0)
        ActivityManager.getInstance().needPageInterstitialAd(false)
        ActivityManager.getInstance().showFirstInterstitialAd = false
        // no interstitial loaded or in flight, as in a new process (earlier tests share this sandbox)
        InterstitialAdUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdManager.instance.initAd(placements.map { AdData(it, 1, 1, "code-$it", "") })
        // With this flag false the reward gate shows the rewarded ad; rewardOrVipGate sets it to
        // true to reach the VIP branch.
        AdManager.instance.aliyunDeviceStatus = false
        SniperTargetAppUtils.setNature(false)
        UserUtil.setVip(false)
        CommonUtils.getInstance().application?.initThirdParty()
    }

    @After
    fun tearDown() {
        // the config and page-interstitial switch live in process-wide singletons: leave them as a new process has them
        AdManager.instance.adList = null
        ActivityManager.getInstance().needPageInterstitialAd(true)
    }

    /**
     * Here idle counts whole seconds of looper time, so idle(3) lets a splash countdown run out.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Polls in wall-clock time, because the income report reaches the server over HTTP, outside
     * Robolectric's clock.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
        assertTrue(check())
    }

    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps
     * such as pause and stop.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { it.get().setTheme(R.style.Theme_MogeProject) }.setup().also { idle() }

    private fun screen() = open(AboutAty::class.java)

    /**
     * Depth-first search for the first TextView whose text matches exactly; gives null when none
     * does.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun coldSplashShowsTwoAdsThenOpensTheMainScreen() {
        val about = screen().get()
        // The placement is registered against AboutAty, the screen on top, before showSplashAd is
        // asked to show.
        AdUtils.getInstance().addSplashPlacementName(AboutAty::class.java, "冷启动开屏1")
        AdUtils.getInstance().splashAdManager.showSplashAd()
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(SplashAdShowActivity::class.java.name, intent.component?.className)
        assertEquals("code-冷启动开屏1", intent.getStringExtra("placementId"))

        val splash = open(SplashAdShowActivity::class.java, intent).get()
        val content = splash.findViewById<FrameLayout>(com.android.base.R.id.fl_content)
        assertNotNull(content.findText("开屏广告"))
        idle(3) // first ad counts down and closes, the second ("冷启动开屏2") loads
        assertNotNull(content.findText("开屏广告"))
        // Closing the second ad must finish the splash and start MainAty.
        content.findText("关闭")!!.performClick()
        assertTrue(splash.isFinishing)
        assertEquals("com.ixrotra.mmait.ui.main.MainAty", shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun interstitialShowsOverTheScreenAndItsCloseReachesTheBlock() {
        val about = screen().get()
        val events = mutableListOf<AdShowStatusType>()
        // The block gets each status; the close click must produce exactly SHOW then CLOSE, with
        // nothing repeated.
        AdUtils.getInstance().insertAdManager.showDouble(act = about) { events += it }
        idle()
        // Searched from the decor view, which also covers views added over the content area.
        val ad = about.window.decorView.findText("插屏广告")
        assertNotNull(ad)
        about.window.decorView.findText("关闭")!!.performClick()
        assertEquals(listOf(AdShowStatusType.SHOW, AdShowStatusType.CLOSE), events)
        assertEquals(null, about.window.decorView.findText("插屏广告"))
        // the shown ad's eCPM (2.5 = 250000 / 100000) reached the backend
        waitFor {
            BackendServer.ensureStarted().received["appMarket/userIncomeReport"].orEmpty()
                .any { it.get("money").asDouble == 2.5 && it.get("adType") != null }
        }
    }

    @Test
    fun aClosedInterstitialIsNotShownAgainWhenTheNextLoadFails() {
        val about = screen().get()
        // One ad is shown and closed first, so that it would show up again if a failed load fell
        // back to it.
        AdUtils.getInstance().insertAdManager.showDouble(act = about)
        idle()
        about.window.decorView.findText("关闭")!!.performClick()
        val events = mutableListOf<String>()
        val listener = object : InterstitialAdListener {
            override fun adLoaded() { events += "loaded" }
            override fun adLoadFail() { events += "fail" }
            override fun adClose() { events += "close" }
        }
        // a placement without a code id fails to load, twice
        repeat(2) { InterstitialAdUtil.getInstance().loadAd(about, "无此广告位", false, listener); idle() }
        // Each failed load reports fail once, with no loaded or close event.
        assertEquals(listOf("fail", "fail"), events)
        assertEquals(null, about.window.decorView.findText("插屏广告"))
    }

    @Test
    fun bannerTakesTheParentsEdgeAndIsReportedOnlyWhenAttached() {
        val about = screen().get()
        // Puts parent under the content view the first time and reuses a parent that is already
        // attached. Gives it one child that the banner must fit beside, shows a banner at type,
        // and returns the status reported within one second of looper time, or null if none came.
        fun show(parent: ViewGroup, type: AdShowPositionType = AdShowPositionType.BOTTOM): AdShowStatusType? {
            if (parent.parent == null) about.findViewById<ViewGroup>(android.R.id.content)
                .addView(parent.apply { addView(TextView(about).apply { text = "内容" }) })
            var status: AdShowStatusType? = null
            AdBannerManager().show(parent, type) { _, type -> status = type }
            idle(1)
            return status
        }
        // Bottom edge in window coordinates, so that views in different parents compare on one
        // axis.
        fun View.bottomInWindow() = IntArray(2).also { getLocationInWindow(it) }[1] + height
        val relative = RelativeLayout(about)
        assertEquals(AdShowStatusType.SHOW, show(relative))
        // In a RelativeLayout the banner's bottom must line up with the parent's bottom.
        assertEquals(relative.bottomInWindow(), relative.findViewById<View>(com.android.base.R.id.layout_ad).bottomInWindow())

        val constraint = ConstraintLayout(about)
        assertEquals(AdShowStatusType.SHOW, show(constraint))
        val banner = constraint.findViewById<View>(com.android.base.R.id.layout_ad)
        // In a ConstraintLayout the existing child must end at or above the banner's top, so the
        // two do not overlap.
        assertTrue(constraint.getChildAt(0).bottom <= banner.top)
        // a second banner on the same parent is neither loaded nor reported
        assertEquals(null, show(constraint))
        // A CoordinatorLayout parent is expected to get no report at all.
        assertEquals(null, show(CoordinatorLayout(about)))
    }

    @Test
    fun bannerLandsInItsContainerAndNativeRowRenders() {
        val about = screen().get()
        val holder = FrameLayout(about)
        about.findViewById<ViewGroup>(android.R.id.content).addView(holder)
        var status: AdShowStatusType? = null
        about.showBannerAd(holder) { _, type -> status = type }
        val native = CNativeAdView(about)
        about.findViewById<ViewGroup>(android.R.id.content).addView(native)
        idle()
        assertEquals(AdShowStatusType.SHOW, status)
        // The banner must sit in the layout_ad frame inside holder, not elsewhere on the screen.
        assertNotNull(holder.findViewById<FrameLayout>(com.android.base.R.id.layout_ad).findText("横幅广告"))
        assertNotNull(native.findText("原生广告"))
    }

    @Test
    fun rewardOrVipGate() {
        val about = screen().get()
        var rewarded = 0
        var toVip = 0
        // First call: the rewarded ad shows, and closing it counts one reward and no VIP route.
        about.showRewardOrVip({ rewarded++ }, { toVip++ })
        idle()
        (about.window.decorView.findText("激励视频")!!.parent as View).findText("关闭")!!.performClick()
        assertEquals(1 to 0, rewarded to toVip)

        AdManager.instance.aliyunDeviceStatus = true
        // With the flag set, the gate goes to VIP at once, with no ad and no idling.
        about.showRewardOrVip({ rewarded++ }, { toVip++ })
        assertEquals(1 to 1, rewarded to toVip)
    }

    @Test
    fun returningToTheForegroundShowsTheHotSplash() {
        val controller = screen()
        // pause and stop put the screen in the background; start brings it back to the foreground,
        // where a splash with isBack set is expected to start.
        controller.pause().stop()
        controller.start()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SplashAdShowActivity::class.java.name, intent.component?.className)
        assertEquals(2, intent.getIntExtra("type", 0))
        assertTrue(intent.getBooleanExtra("isBack", false))
    }
}
