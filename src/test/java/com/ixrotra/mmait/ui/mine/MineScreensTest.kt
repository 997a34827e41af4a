/*
 * Exercises the mine tab, its login dialog and rows, and the common library's screens and dialogs
 * under Robolectric, against the local BackendServer. Taps go by visible text through tap and
 * find, which climb from the matching TextView to the nearest view with a click listener. Every
 * tap is followed by idle, which moves the main looper 600 ms so posted work and dialog animations
 * settle. Results that wait on the backend are polled with waitFor, and the server's users and
 * received maps show what the app sent. setUp logs the user out before each test, so each one
 * starts at the login prompt.
 */
package com.ixrotra.mmait.ui.mine

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.base.R
import com.blankj.utilcode.util.UtilsTransActivity
import com.ixrotra.mmait.ui.main.MainAty
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.talrator.common.activity.AppSetAty
import com.talrator.common.activity.FeedBackAty
import com.talrator.common.activity.WebAty
import com.talrator.common.dialog.AdTipsDialog
import com.talrator.common.dialog.CPermissionTipsDialog
import com.talrator.common.dialog.PermissionsTipsDialog
import com.talrator.common.dialog.PrivacyDialog
import com.talrator.common.dialog.PublicTextDialog
import com.talrator.common.dialog.PublicTipsDialog
import com.talrator.common.dialog.TipsDialog
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.PermissionsUtils
import com.talrator.common.util.UserUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The "mine" tab, its login dialog, rows, feedback, about and the permission request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MineScreensTest {
    /**
     * Shadow of the application, read for started activities and used to grant permissions.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The backend whose users and received maps are checked after the app's calls.
     */
    private val server = BackendServer.ensureStarted()

    @Before
    fun setUp() = UserUtil.loginOut()

    /**
     * Moves the main looper's clock 600 ms, running work that falls due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Polls for up to 5 s of real time, one idle step per round, then asserts once more so that a
     * timeout fails the test.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) idle()
        assertTrue(check())
    }

    /**
     * setup runs create, start and resume, and one idle step follows.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get().also { idle() }

    /** The main screen with its third tab, "我的", selected. */
    private fun openMine(): MineFragment {
        val main = open(MainAty::class.java)
        main.binding.tabLayout.getTabAt(2)!!.select()
        idle()
        return main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
    }

    /** Taps the row (or button) that shows this text. */
    private fun View.tap(text: String) {
        // Climbs the parents to the first view with a click listener, so tapping a label clicks
        // its row; the cast throws at the root if none has one.
        var v: View? = find(text)!!
        while (!v!!.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null if there is
     * none.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * These ids come from com.android.base.R, where the dialog layouts live.
     */
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Walks the login dialog in order: tourist login before agreeing gives the agreement toast,
     * then the privacy box is ticked, then the other login button reports that its app is missing.
     */
    private fun touristLogin(mine: MineFragment) {
        mine.binding.clLogin.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.tap(R.id.tv_tourist_login)
        assertEquals("请先同意用户协议与隐私协议", ShadowToast.getTextOfLatestToast())
        dialog.tap(R.id.img_privacy)
        dialog.tap(R.id.ll_login)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        dialog.tap(R.id.tv_tourist_login)
        // The nickname is filled only after the backend answers, hence the poll; the dialog must
        // then be closed.
        waitFor { mine.binding.tvNickname.text.startsWith("游客") }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun touristLoginFillsTheHeaderAndWeChatIsMissing() {
        // Set before the screen opens; the test then expects the missing-app toast rather than a
        // login.
        AppConfig.WECHAT_APP_ID = "wx-app"
        AppConfig.WECHAT_APP_SECRET = "secret"
        val mine = openMine()
        assertEquals("点击登录", mine.binding.tvNickname.text.toString())
        touristLogin(mine)
        // After a tourist login the header shows the user id the backend issued, and the account
        // binding prompt appears.
        assertEquals(UserUtil.getUserInfo()!!.user!!.userId, mine.binding.tvAccountID.text.toString())
        assertEquals(View.VISIBLE, mine.binding.tvBindingAccount.visibility)
    }

    @Test
    fun mineRowsOpenTheirScreensAndLogoutAndDeletionReachTheBackend() {
        val mine = openMine()
        // Each row's text paired with the activity it must start; the row text is the assertion
        // message, so a failure names the row.
        val rows = listOf("实时客服" to WebAty::class.java, "应用设置" to AppSetAty::class.java,
            "隐私政策" to WebAty::class.java, "用户协议" to WebAty::class.java,
            "意见反馈" to FeedBackAty::class.java, "关于我们" to AboutAty::class.java)
        for ((row, cls) in rows) {
            mine.requireView().tap(row)
            assertEquals(row, cls.name, app.nextStartedActivity.component!!.className)
        }
        // Each settings row must start a screen whose "title" extra is the row text.
        val settings = open(AppSetAty::class.java).window.decorView
        for (row in listOf("隐私政策", "用户协议", "第三方SDK清单", "个人资料收集说明", "权限列表")) {
            settings.tap(row)
            assertEquals(row, app.nextStartedActivity.getStringExtra("title"))
        }
        // Both rows end logged out, so each run begins with a fresh tourist login.
        for (row in listOf("退出登录", "注销账号")) {
            touristLogin(mine)
            val userId = UserUtil.getUserInfo()!!.user!!.userId
            mine.requireView().tap(row)
            // Confirming the dialog returns the header to the login prompt, leaves no user with
            // that id on the backend, and hides the row while logged out.
            ShadowDialog.getLatestDialog().tap(R.id.tv_dialog_enter)
            waitFor { mine.binding.tvNickname.text.toString() == "点击登录" }
            assertTrue(server.users.values.none { it["userId"] == userId })
            assertTrue(mine.requireView().find(row) == null)
        }
    }

    @Test
    fun feedbackUploadsItsPictureThenPostsAndCloses() {
        val aty = open(FeedBackAty::class.java)
        // Empty content is refused with a toast and the screen stays open.
        aty.findViewById<View>(R.id.tv_submit_feedback).performClick()
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(aty.isFinishing)
        // Granting up front lets the first grid cell open the picture selector with no permission
        // prompt.
        app.grantPermissions(*PERMS)
        val grid = aty.findViewById<RecyclerView>(R.id.rv_list)
        grid.getChildAt(0).performClick()
        idle()
        assertTrue(app.nextStartedActivity.component!!.className.endsWith("PictureSelectorSupporterActivity"))
        val picture = File.createTempFile("shot", ".png").apply { writeText("png") }
        // Hands the selection to the selector's result callback, as the selector screen would; the
        // grid then holds 2 items, the picture and one more cell.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = picture.path }))
        assertEquals(2, grid.adapter!!.itemCount)
        aty.findViewById<TextView>(R.id.edt_feedback_content).text = "收不到邮件"
        aty.findViewById<View>(R.id.tv_submit_feedback).performClick()
        // The submit uploads the picture and posts the feedback, and the screen finishes when both
        // are done.
        waitFor { aty.isFinishing }
        val sent = server.received["validate/app/submitFeedback"]!!.last()
        assertEquals("收不到邮件", sent["content"].asString)
        // images holds the uploaded file's URL on the local backend: a numeric prefix, then the
        // temp file's name.
        assertTrue(sent["images"].asString.matches(Regex("http://127.0.0.1:\\d+/files/\\d+-shot.*png")))
    }

    @Test
    fun aboutShowsTheVersionAndRecordNumber() {
        val text = open(AboutAty::class.java).findViewById<TextView>(com.ixrotra.mmait.R.id.tv_app_version_name).text
        assertEquals("版本号：V1.0.0 ICP备案号：未备案", text.toString())
    }

    @Test
    fun permissionRequestExplainsThenAnswersGrantedOrRefused() {
        open(AboutAty::class.java)
        for (grant in listOf(false, true)) {
            var answer: Boolean? = null
            // The first callback argument says whether all permissions were granted; it is
            // captured in answer.
            PermissionsUtils.getInstance().requestPermissions(mutableListOf(PERMS[0]), "相册权限说明", "正在申请相册权限") { all, _, _, _ -> answer = all }
            val explanation = ShadowDialog.getLatestDialog()
            assertTrue(explanation.window!!.decorView.find("相册权限说明") != null)
            explanation.tap(R.id.tv_sure)
            // Confirming the explanation starts UtilsTransActivity to make the request, and it is
            // built from that intent.
            val request = Robolectric.buildActivity(UtilsTransActivity::class.java, app.nextStartedActivity).setup().get()
            if (grant) app.grantPermissions(PERMS[0])
            // 0 and -1 are the platform's PERMISSION_GRANTED and PERMISSION_DENIED results.
            request.onRequestPermissionsResult(1, arrayOf(PERMS[0]), intArrayOf(if (grant) 0 else -1))
            idle()
            assertEquals(grant, answer)
        }
    }

    @Test
    fun shellDialogsOpenAndAnswerTheirButtons() {
        val aty = open(AboutAty::class.java)
        val answers = mutableListOf<String>()
        TipsDialog.instance().showDialog(content = "tips", confirm = { answers += "tips" })
        ShadowDialog.getLatestDialog().tap(R.id.tv_sure)
        AdTipsDialog.instance().showDialog(content = "ad", cancel = { answers += "ad" })
        ShadowDialog.getLatestDialog().tap(R.id.tv_cancel)
        PublicTextDialog(aty, "提示", "text") { answers += "text" }.show()
        ShadowDialog.getLatestDialog().tap(R.id.tv_dialog_enter)
        PrivacyDialog().showPrivacyDialog { answers += "privacy" }
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        PublicTipsDialog(msg = "public", isShowBanner = false) { answers += "public" }.show(aty.supportFragmentManager, "tips")
        idle()
        ShadowDialog.getLatestDialog().tap(R.id.confirm)
        assertEquals(listOf("tips", "ad", "text", "privacy", "public"), answers)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun shellDialogsWithNoBaseActivityOnTopSkipOrUseThatActivity() {
        // With the manager's stack empty, none of these dialogs adds a shown dialog; after a plain
        // Activity is pushed, TipsDialog and PrivacyDialog still add none.
        ActivityManager.instance.finishAllActivity()
        val shown = { ShadowDialog.getShownDialogs().size }
        val before = shown()
        TipsDialog.instance().showDialog(content = "tips")
        AdTipsDialog.instance().showDialog(content = "ad")
        PermissionsTipsDialog.instance().showDialog(content = "perm")
        ActivityManager.instance.addActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        TipsDialog.instance().showDialog(content = "tips")
        PrivacyDialog().showPrivacyDialog { }
        assertEquals(before, shown())
        var answers = ""
        // AdTipsDialog and PermissionsTipsDialog do show on that plain Activity and answer their
        // buttons.
        AdTipsDialog.instance().showDialog(content = "ad", confirm = { answers += "ad" })
        ShadowDialog.getLatestDialog().tap(R.id.tv_sure)
        PermissionsTipsDialog.instance().showDialog(content = "perm", confirm = { answers += "perm" })
        ShadowDialog.getLatestDialog().tap(R.id.tv_sure)
        assertEquals("adperm", answers)
    }

    @Test
    fun showSafeTwiceBeforeTheCommitAddsTheDialogOnce() {
        // Two showSafe calls before the looper commits must add the dialog to the fragment manager
        // just once.
        val fm = open(AboutAty::class.java).supportFragmentManager
        val tips = CPermissionTipsDialog()
        tips.showSafe(fm, "tips")
        tips.showSafe(fm, "tips")
        idle()
        assertEquals(1, fm.fragments.count { it === tips })
    }

    companion object {
        /**
         * Media read permissions, granted for the picker and requested in the permission test.
         */
        val PERMS = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO")
    }
}
