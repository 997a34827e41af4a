/*
 * Drives RequestChain through its success, error, codeError and complete callbacks against
 * BackendServer, which is started once for the class and shut down after it. call blocks the test
 * thread and idles the main looper every 5 ms until complete fires; it fails after 20 s.
 */
package com.talrator.common.net

import android.os.Looper
import backend.BackendServer
import com.talrator.common.RecordUrlLocalData
import com.talrator.common.base.BaseViewModel
import com.talrator.common.util.UserUtil
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** RequestChain over CommonRetrofitManager's Retrofit against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class RequestChainTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { BackendServer.ensureStarted() }
        @AfterClass @JvmStatic fun stopServer() { BackendServer.shutdown() }
    }

    /**
     * A getter, so each use reads commonApi afresh instead of keeping one instance.
     */
    private val api get() = CommonRetrofitManager.commonApi
    private val vm = object : BaseViewModel() { override var enableLoading: Boolean = false }

    /**
     * code stays null when error never fired, which the tests take to mean success.
     */
    private class Outcome<T> { var data: T? = null; var code: Int? = null; var msg: String? = null; var done = false }

    /** Launches one chain and runs the main looper until its complete callback. */
    private fun <T> call(consume: Boolean = false, request: suspend () -> BaseBean<T>): Outcome<T> {
        val out = Outcome<T>()
        // codeError answers consume: true is expected to keep the global handler from acting and
        // false lets it run, as the toast checks show.
        RequestChain(vm, request)
            .success { out.data = it }
            .error { code, msg -> out.code = code; out.msg = msg }
            .codeError { consume }
            .complete { out.done = true }
            .launch()
        val deadline = System.currentTimeMillis() + 20_000
        while (!out.done) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return out
    }

    @Test
    fun successReachesSuccessWithDataAndIsRecorded() {
        val out = call { api.getAdInfo(mapOf("packageName" to "p")) }
        assertNull(out.code)
        assertTrue(out.data!!.any { it.name == "冷启动开屏1" && it.status == 1 && !it.adNo.isNullOrEmpty() })
        // The call is also logged by path and query in RecordUrlLocalData.
        assertTrue(RecordUrlLocalData.urls.contains("app/common/getAdvertOaid?packageName=p"))
    }

    @Test
    fun otherCodesReachErrorThenCustomOrGlobalHandler() {
        UserUtil.loginOut()
        // With no login, the token check answers 10000 and, left unconsumed, reaches the global
        // handler's toast.
        val expired = call { api.tokenIsExpireUrl() }
        assertEquals(10000, expired.code)
        assertEquals("跳转登录", ShadowToast.getTextOfLatestToast())

        val refused = call { api.wechatLogin(mapOf("code" to "unknown")) }
        assertEquals(500, refused.code)
        assertEquals(refused.msg, ShadowToast.getTextOfLatestToast())

        // Reset so the count below sees only the toasts from the consumed call.
        ShadowToast.reset()
        assertEquals(10000, call(consume = true) { api.tokenIsExpireUrl() }.code)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun droppedConnectionReachesErrorWithMinusOne() {
        // With the server down the connection fails, which must arrive as code -1 with no data.
        BackendServer.shutdown()
        try {
            val out = call { api.getAliyunTime() }
            assertEquals(-1, out.code)
            assertNull(out.data)
        } finally {
            // Restarted in finally so that later tests still find the server.
            BackendServer.ensureStarted()
        }
    }

    @Test
    fun timeoutInsideTheRequestReachesErrorAndComplete() {
        // withTimeout(0) cancels at once; the timeout must still reach error with -1 and then
        // complete, or call fails at its deadline.
        assertEquals(-1, call { withTimeout(0) { api.getAliyunTime() } }.code)
    }

    @Test
    fun touristLoginThenLogoutMakesTokenCheckGive10000() {
        val login = call { api.touristLogin(mapOf("channel" to "test", "userId" to "0")) }
        UserUtil.setUserInfo(login.data)
        assertTrue(UserUtil.isLogin() && UserUtil.isTourists())
        assertNull(call { api.tokenIsExpireUrl() }.code)
        assertNull(call { api.logout(emptyMap()) }.code)
        val check = call { api.tokenIsExpireUrl() }
        assertEquals(10000, check.code)
        assertTrue(!check.msg.isNullOrEmpty())
    }
}
