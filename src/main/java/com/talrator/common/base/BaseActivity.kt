/*
 * Base activity for screens that use a ViewBinding and a ViewModel. It finds the binding class and
 * the ViewModel class by reflection on the subclass's type arguments, inflates the view, and runs
 * the init hooks in a fixed order. While the ad SDK is open and the subclass allows it, it
 * attaches a web-refresh lifecycle observer. On every resume it checks whether the login token has
 * expired and logs the user out if so. It also offers helpers for interstitial, native, banner and
 * rewarded ads, a debug dialog, and a double-back-press exit.
 */
package com.talrator.common.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.AppUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.ad.customAd.SplashWebAdActivity
import com.talrator.common.ad.util.BannerAdUtil
import com.talrator.common.ad.util.InterstitialAdUtil
import com.talrator.common.ad.util.NativeAdUtil
import com.talrator.common.dialog.TipsDialog
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.ext.request
import com.talrator.common.ext.toast
import com.talrator.common.manager.AdManager
import com.talrator.common.net.BaseBean
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.net.RequestChain
import com.talrator.common.util.ActivityWebRefreshUtils
import com.talrator.common.util.AdUtils
import com.talrator.common.util.AppConfig
import com.talrator.common.util.BarUtil
import com.talrator.common.util.GenericUtil
import com.talrator.common.util.LoginDialogUtils
import com.talrator.common.util.SniperTargetAppUtils
import com.talrator.common.util.UserUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VB is read from type-argument index 0 and VM from index 1, so subclasses must list the binding
 * first.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Assigned in onCreate before any init hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set
    /**
     * Time in milliseconds of the last back press; starting at 0 means the first exitWithTips call
     * always shows the tip.
     */
    private var mExitTime: Long = 0 //两次返回键退出应用
    private var activityRefreshUtils: ActivityWebRefreshUtils? = null

    /**
     * onActivityResult passes every result here, not only QQ login results.
     */
    open var onQQLoginActivityResult: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    //通过委托，高效拿到当前类所泛型实现的BaseViewModel子类
    val viewModel by lazy {
        // The provider is scoped to this activity, so the same ViewModel survives configuration
        // changes; the cast relies on index 1 being the ViewModel class.
        ViewModelProvider(this)[GenericUtil.getGenericClass(
            this,
            1) as Class<VM>]
    }

    //为了方便子类对viewModel的调用
    val baseViewModel get() = viewModel

    /**
     * Builds a request chain on the ViewModel and hands it to block for configuration.
     * tokenIsExpire starts its chain with launch(); this method leaves that call to block.
     */
    fun <T> launchNetwork(
        api: suspend () -> BaseBean<T>,
        block: (RequestChain<T>) -> Unit
    ) {
        val requestChain = viewModel.request { api() }
        block.invoke(requestChain)
    }

    open fun initView() {}
    open fun initData() {}
    open fun initObserver() {}
    open fun initClick() {}

    open fun isShowWebView(): Boolean {
        return true
    }

    /**
     * 是否过滤webView
     */
    open fun filterShowWebView(): Boolean {
        // Exact class-name comparison, so a subclass of either splash activity still gets true
        // here.
        if (javaClass.name == SplashAdShowActivity::class.java.name) {
            return false
        }
        if (javaClass.name == SplashWebAdActivity::class.java.name) {
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the window starts in the right
        // orientation.
        initPortrait()
        super.onCreate(savedInstanceState)

        // The view is inflated and set before the hooks, so initView and the later hooks can use
        // binding views.
        binding = createBinding()
        setContentView(binding.root)

        initView()
        initObserver()
        initData()
        initClick()
        initStateBar()
        // The observer is created only when both hooks allow it and the SDK is open; otherwise
        // activityRefreshUtils stays null.
        if (isShowWebView() && filterShowWebView()) {
            if (AdUtils.getInstance().adManager.isSdkOpen()) {
                activityRefreshUtils = ActivityWebRefreshUtils(this)
                lifecycle.addObserver(activityRefreshUtils!!)
            }
        }
    }

    open fun initPortrait() {
        requestedOrientation = if (isPortrait())
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    //是否竖屏
    open fun isPortrait(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same guard as in onCreate; the null-safe let covers activities created while the SDK was
        // closed.
        if (isShowWebView() && filterShowWebView()) {
            activityRefreshUtils?.let {
                lifecycle.removeObserver(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an expired token is caught when the user returns to any screen.
        tokenIsExpire()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending delayed VIP jump so it cannot fire while the activity is in the
        // background.
        cancelAliyunDeviceToVip()
    }

    override fun onStart() {
        super.onStart()
        // Reports this activity's simple class name to the interstitial helper on each start.
        InterstitialAdUtil.getInstance().topActivity(javaClass.simpleName)
    }

    /**
     * 阿里云风险设备延迟后跳转开通会员
     */
    private var aliyunJob: Job? = null
    private fun initAliyunDeviceToVip() {
        aliyunJob = lifecycleScope.launch {
            if (!AdUtils.getInstance().adManager.aliyunDeviceStatusMethod) {
                return@launch
            }
            if (UserUtil.isVip()) {
                return@launch
            }
            if (!isAliyunToVip())
                return@launch
            if (!AdManager.getInstance().isSdkOpen())
                return@launch
            var delayTime = AdUtils.getInstance().adManager.vipNoticeTime
            if (delayTime == 0L) {
                delayTime = 5 * 1000L
            }
            delay(delayTime)
            try {
                val intent = Intent(AppUtils.getAppPackageName() + ".OPEN_VIP")
                intent.addCategory("android.intent.category.DEFAULT")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.fillInStackTrace()
            }
        }
    }

    /**
     * Clearing the handle makes a second cancel a no-op.
     */
    private fun cancelAliyunDeviceToVip() {
        aliyunJob?.cancel()
        aliyunJob = null
    }

    /**
     * 是否修改滑动风险开通会员
     */
    open fun isAliyunToVip(): Boolean {
        return true
    }

    /**
     * Calls the binding class's static inflate(LayoutInflater) with a null receiver; a class
     * without that method throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createBinding() = GenericUtil.getGenericClass(
        this,
        0
    ).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

    /**
     * Skipped for logged-out users, so no request is sent for them.
     */
    private fun tokenIsExpire() {
        if (!UserUtil.isLogin())
            return
        viewModel.request {
            CommonRetrofitManager.commonApi.tokenIsExpireUrl()
        }.complete {
            if (it == null)
                return@complete
            // A null code becomes 0 and never matches; only code 10000 with a non-empty message
            // toasts that message, logs out and opens the login dialog.
            if ((it.code ?: 0) == 10000 && !it.msg.isNullOrEmpty()) {
                toast(it.msg ?: return@complete)
                UserUtil.loginOut()
                LoginDialogUtils.getInstance().showLoginDialog(this, "")
            }
        }.noLoading().launch()
    }


    /**
     * 退出app
     * duration 两次返回退出时间间隔，单位毫秒
     */
    fun exitWithTips(duration: Long = 3000) {
        // With duration 3000, a press at t=10000 (mExitTime 0) gives 10000 > 3000 and shows the
        // tip; a press at 11500 gives 1500 ≤ 3000 and exits.
        if (System.currentTimeMillis() - mExitTime > duration) {
            toast("再按一次退出app")
            mExitTime = System.currentTimeMillis()
        } else {
            // 结束当前任务栈中的activity
            finishAffinity()
            // 延迟一小段时间 再结束进程，保证上部分代码可以运行
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    // Posted 300 ms after finishAffinity so the finishing work can run before the
                    // process ends.
                    System.exit(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 300)
        }
    }

    //初始化状态栏，isLightMode 决定是否亮色状态栏
    open fun initStateBar() {
        // The light-mode choice comes from isLightMode, which subclasses can override.
        BarUtil.initStateBar(window, isLightMode())
    }

    open fun isLightMode(): Boolean {
        return true
    }

    //显示插屏
    fun showInsertAd() {
        // Delegates to the shared interstitial manager; this activity is not passed along.
        AdUtils.getInstance().insertAdManager.showDouble()
    }


    /**
     * 显示信息流
     * layoutAtAd 容器
     * placementName 广告位名称
     * block 结果回调
     */
    fun showNativeAd(
        layoutAtAd: FrameLayout,
        placementName: String = "原生",
        block: ((nativeUtil: NativeAdUtil?, type: AdShowStatusType?) -> Unit)? = null
    ) {
        // The native manager is picked by this activity's class and the placement name, so each
        // screen and placement gets its own entry.
        AdUtils.getInstance().nativeManager(
            this::class.java,
            placementName
        ).show(
            layoutAtAd,
            this,
            block)
    }

    /**
     * 显示banner广告
     * layoutAtAd 容器
     * block 结果回调
     */
    fun showBannerAd(
        layoutAtAd: FrameLayout,
        block: ((bannerUtil: BannerAdUtil?, type: AdShowStatusType) -> Unit)? = null
    ) {
        // This activity is passed as lifecycleOwner, which ties the banner to its lifecycle.
        AdUtils.getInstance().bannerAdManager()
            .show(layoutAtAd,
                lifecycleOwner = this,
                block = block)
    }

    /**
     * 展示激励视频广告，加载中弹框最多显示5秒
     * rewarded 广告跳过，激励，或者失败回调
     * toVip 开通会员回调
     */
    fun showRewardOrVip(
        //广告跳过,激励,失败回调
        rewarded: () -> Unit,
        //阿里云滑动风险回调
        toVip: () -> Unit,
    ) {
        //会员或未开启广告SDK直接回调
        if (UserUtil.isVip() || !AdManager.getInstance().isSdkOpen()) {
            // Checks run in order. VIP or a closed SDK grants the reward before the isNature or
            // risk checks, which both send the user to VIP.
            rewarded.invoke()
            return
        }
        if (SniperTargetAppUtils.isNature()) {
            toVip.invoke()
            return
        }

        if (AdUtils.getInstance().adManager.aliyunDeviceStatus) {
            toVip.invoke()
            return
        }

        //不展示激励视频时直接回调
        if (!AdUtils.getInstance().adManager.isShowAd("激励视频")) {
            rewarded.invoke()
            return
        }
        // The dialog closes at the 5-second timer or at the first ad callback, whichever comes
        // first.
        WaitDialog.show("资源加载中...")
        lifecycleScope.launch {
            delay(5 * 1000)
            WaitDialog.dismiss()
        }
        AdUtils.getInstance().rewardedVideoManager.show { type, isCloseReward ->
            WaitDialog.dismiss()
            // FAIL still grants the reward. CLOSE grants it only when isCloseReward is true and
            // otherwise calls toVip. Any other status is ignored.
            when (type) {
                AdShowStatusType.FAIL -> {
                    rewarded.invoke()
                }
                AdShowStatusType.CLOSE -> {
                    if (isCloseReward) {
                        rewarded.invoke()
                    } else {
                        toVip.invoke()
                    }
                }
                else -> {}
            }
        }
    }


    fun showTipsTestDialog() {
        // Shown only when the channel name contains "test"; other channels get nothing.
        if (AppConfig.channel.contains("test")) {
            TipsDialog.dialog.showDialog(
                content = "oaid:${AppConfig.oaid}" +
                        "\nisNature:${SniperTargetAppUtils.isNature()}" +
                        "\n是否风险:${AdUtils.getInstance().adManager.aliyunDeviceStatus}" +
                        "\nadList:${AdUtils.getInstance().adManager.adListStr}",
                title = "广告列表")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the superclass handling, so fragments still receive their results first.
        onQQLoginActivityResult?.invoke(requestCode, resultCode, data)
    }
}
