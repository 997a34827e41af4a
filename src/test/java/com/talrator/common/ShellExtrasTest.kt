/*
 * Exercises app features against the shared BackendServer: the floating entry into keywords and
 * news and on to a search WebView, VIP products and an order, login before a pending action, the
 * VIP bubble, MediaPlayerUtils playback and GView drawing. setUp loads the ad list from the server
 * and clears VIP. tearDown clears VIP again, logs out and removes the media-player system
 * property, because these singletons and properties outlive one test.
 */
package com.talrator.common

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.ImageView
import backend.BackendServer
import com.android.base.R
import com.ixrotra.mmait.ui.mine.AboutAty
import com.talrator.common.ad.util.JavascriptUtils
import com.talrator.common.baobei.BaobeiFloatingManage
import com.talrator.common.baobei.SearchWebActivity
import com.talrator.common.baobei.WordsActivity
import com.talrator.common.base.BaseVipVM
import com.talrator.common.manager.AdFloatingManage
import com.talrator.common.manager.AdManager
import com.talrator.common.manager.VipManager
import com.talrator.common.model.VipData
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.MediaPlayerUtils
import com.talrator.common.util.UserUtil
import com.talrator.common.widget.base.GView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Keywords and news, VIP purchase and bubble, audio, GView. */
@RunWith(RobolectricTestRunner::class)
class ShellExtrasTest {
    /**
     * ensureStarted hands every test the same running server, so the bodies in received pile up
     * across tests.
     */
    private val backend = BackendServer.ensureStarted()
    private val api = CommonRetrofitManager.commonApi

    @Before
    fun setUp() {
        AdManager.instance.initAd(runBlocking { api.getAdInfo(mapOf()) }.data!!)
        UserUtil.setVip(false)
    }

    @After
    fun tearDown() = UserUtil.setVip(false).also { UserUtil.loginOut() }
        .also { System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior") }

    /**
     * idleFor advances Robolectric's clock by ms and runs every main-looper task due by then; with
     * 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to 5 s of wall-clock time and runs due main-looper tasks between 50 ms sleeps,
     * because HTTP replies arrive in real time rather than on Robolectric's clock; the last assert
     * fails the test if the check never held.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50).also { idle() }
        assertTrue(check())
    }

    /**
     * The theme is set on the activity before setup runs onCreate, so views inflated there can
     * resolve the theme's attributes.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent)
        .also { it.get().setTheme(com.ixrotra.mmait.R.style.Theme_MogeProject) }.setup().get().also { idle() }

    private fun Activity.started() = shadowOf(this).nextStartedActivity

    /** The floating view added over the screen's content. */
    private fun Activity.floating() = findViewById<ViewGroup>(android.R.id.content)
        .let { c -> (0 until c.childCount).map(c::getChildAt).last { it is ImageView } }

    @Test
    fun floatingEntryOpensKeywordsAndNewsThenTheSearchPage() {
        BaobeiFloatingManage.initBaobeiFloating(listOf())
        val about = open(AboutAty::class.java)
        about.floating().performClick()
        // The click only queues an intent; WordsActivity is built from it here, because
        // Robolectric does not start activities on its own.
        val words = open(WordsActivity::class.java, about.started())
        // The server's searchKeyword/random caps keywords at 10; the five news items depend on the
        // page the screen asks news/getList for.
        waitFor { words.keywordAdapter.items.size == 10 && words.newsAdapter.items.size == 5 }
        assertEquals("邮件整理的五个小技巧", words.newsAdapter.items[0]?.title)
        words.findViewById<android.view.View>(R.id.tv_update).performClick()
        waitFor { words.newsAdapter.items[0]?.title == "多账户邮件统一管理" }

        words.findViewById<android.view.View>(R.id.tv_search).performClick()
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(words.started())
        val rv = words.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // Clicking keyword row 0 starts the search page with the server's search URL for that
        // keyword in the url extra.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val url = backend.baseUrl + "search?word=" + words.keywordAdapter.items[0]!!.keyword
        val intent = words.started()
        assertEquals(url, intent.getStringExtra("url"))
        val web = open(SearchWebActivity::class.java, intent).findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("app") is JavascriptUtils)
        // The page's alert is confirmed, its confirm and prompt cancelled: its script is not left blocked.
        var read = false
        val confirm = JsResult {}
        val prompt = JsPromptResult {}
        shadowOf(web).webChromeClient!!.apply {
            onJsAlert(web, url, "a", JsResult { read = it.result })
            onJsConfirm(web, url, "c", confirm)
            onJsPrompt(web, url, "p", "", prompt)
        }
        assertTrue(read && shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled())
    }

    @Test
    fun vipProductsOrderAndAlipayStayUnpaid() {
        // Logs in as a tourist through the API first, because the server answers createOrder with
        // code 10000 for an unknown accessToken.
        UserUtil.setUserInfo(runBlocking { api.touristLogin(mapOf()) }.data)
        val vm = object : BaseVipVM() {}
        var products: List<VipData>? = null
        vm.getProduct { products = it }
        waitFor { products != null }
        assertEquals(listOf("月度会员", "年度会员", "终身会员"), products!!.map { it.name })
        assertEquals(18.0, BaseVipVM.vipMoney, 0.0)
        var paid: Boolean? = null
        // The kept body below carries payType 1; the server stores each order with status unpaid,
        // and the callback must report ok as false.
        vm.createAliOrder(false) { ok, _ -> paid = ok }
        waitFor { paid != null }
        assertFalse(paid!!)
        assertFalse(UserUtil.isVip())
        // last() picks this test's order, because received keeps every createOrder body from all
        // tests in arrival order.
        val order = backend.received["app/vip/order/createOrder"]!!.last()
        assertEquals("1" to "1", order["payType"].asString to order["vipGoodsId"].asString)
    }

    @Test
    fun toLoginRunsThePendingActionAfterTouristLogin() {
        open(AboutAty::class.java)
        var ran = false
        VipManager.getInstance().toLogin { ran = true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.img_privacy).performClick()
        dialog.findViewById<android.view.View>(R.id.tv_tourist_login).performClick()
        waitFor { ran }
    }

    @Test
    fun vipBubbleShowsAndHidesForVip() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's package info for the app is changed in place, so anything that reads the
        // version code during this test sees 2.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2
        var toVip = 0
        AdFloatingManage.initAdFloating(mutableListOf()) { toVip++ }
        val bubble = open(AboutAty::class.java).floating()
        bubble.performClick()
        assertEquals(1, toVip)
        UserUtil.setVip(true)
        AdFloatingManage.update()
        assertNull(bubble.parent)
    }

    @Test
    fun audioReportsProgressAndStops() {
        val url = "http://127.0.0.1/a.mp3"
        // ShadowMediaPlayer needs sources registered with addMediaInfo; this URL gets a 10 000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val raw = com.luck.picture.lib.R.raw.ps_click_music
        // The raw sound is registered by its file descriptor with a 300 ms duration; use closes
        // the descriptor afterwards.
        open(AboutAty::class.java).resources.openRawResourceFd(raw).use {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(300, 0))
        }
        // A device's player throws on calls in the wrong state
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE")
        val player = MediaPlayerUtils.instance.apply { release() }
        var progress = 0 to 0
        player.onSeekBarProgress = { pos, total -> progress = pos to total }
        player.play(url)
        idle(500)
        assertTrue(player.isPlaying() && progress.first > 0 && progress.second == 10_000)
        player.pause()
        idle(100)
        assertFalse(player.isPlaying())
        // Seeking while paused and then resuming must continue from at least 5 000 ms.
        player.seekTo(5_000)
        player.resume()
        idle(100)
        assertTrue(progress.first >= 5_000)
        player.play(url)
        idle(500)
        assertTrue(player.isPlaying() && progress.first in 1..4_999)
        player.playRawSource(raw)
        idle(100)
        assertTrue(player.isPlaying() && progress.second == 300)
        player.stop()
        assertFalse(player.isPlaying())
        assertEquals(0, player.getDuration())
    }

    @Test
    fun gViewGetsCornerAndColourFromItsAttributes() {
        // Values are given as strings: 8px is a raw pixel size with no density scaling, and
        // #FF0000 is opaque red.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.radius, "8px").addAttribute(R.attr.start_color, "#FF0000").build()
        val bg = GView(RuntimeEnvironment.getApplication(), attrs).background as GradientDrawable
        // cornerRadii holds four x/y pairs starting at the top-left corner, so index 0 is that
        // corner's x radius.
        assertEquals(8f, bg.cornerRadii!![0], 0f)
        assertEquals(0xFFFF0000.toInt(), bg.color!!.defaultColor)
    }
}
