/*
 * Runs a splash screen's startup chain: after first-run privacy consent and OAID setup, it fires a
 * fixed sequence of network calls in which each success or error callback starts the next step,
 * until the chain ends in nextPage or a splash ad. Along the way it fills shared singletons
 * (AppConfig, AdManager, AdUtils) with channel, ad, promotion and device-risk data that later
 * steps read back, so the order of the steps matters. A timed progress counter runs alongside for
 * the UI. Subclasses supply nextPage and may override the privacy dialog, third-party init and
 * splash init.
 */
package com.talrator.common.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talrator.common.ad.model.activeNew.ActiveData
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil
import com.talrator.common.dialog.PrivacyDialog
import com.talrator.common.ext.logD
import com.talrator.common.ext.request
import com.talrator.common.ext.sendEvent
import com.talrator.common.manager.ActivityManager
import com.talrator.common.manager.AdManager
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AdUtils
import com.talrator.common.util.AppConfig
import com.talrator.common.util.AppFunctionUtil
import com.talrator.common.util.ChannelUtil
import com.talrator.common.util.CommonDataListUtil
import com.talrator.common.util.CommonUtils
import com.talrator.common.util.DeviceIdUtil
import com.talrator.common.util.KvUtil
import com.talrator.common.util.SniperTargetAppUtils
import com.talrator.common.util.SystemUtil
import com.talrator.common.util.UMENGUtil
import com.talrator.common.util.WeChatUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.security.device.api.SecurityDevice

/**
 * Callers start the chain with init; every branch of the chain ends by calling nextPage or by
 * showing a splash ad.
 */
abstract class BaseSplashVM : BaseViewModel() {

    /**
     * Starts at 0 and is stepped to 100 by startProgress, independently of how far the network
     * chain has got.
     */
    val progress = MutableLiveData<Int>(0)
    /**
     * Set by the activation call in jihuo, possibly to null, and read afterwards by getBuyUser to
     * decide the organic flag.
     */
    var activeData: ActiveData? = null

    /**
     * Stays 0 unless the ad info list holds the entry with the control-switch name; 0 forces the
     * non-organic path in getBuyUser.
     */
    private var statusGetBuyControl = 0

    /**
     * Terminal step of the chain; the base does nothing, so a subclass must navigate here or the
     * splash screen stays up.
     */
    open fun nextPage() {}

    /**
     * The getter always returns false and the setter discards the value, so the base loading UI is
     * never enabled for this view model.
     */
    override var enableLoading: Boolean
        get() = false
        set(value) {}

    fun init() {
        checkFirst()
        // Set right after checkFirst returns, which is before the asynchronous dialog or OAID
        // callback has run.
        ActivityManager.getInstance().isFirstStart = true
    }


    fun checkFirst() {
        UMENGUtil.initChannel()

        // On a first launch the privacy dialog must be accepted before OAID init and the rest of
        // the chain run; later launches go straight to OAID init.
        if (KvUtil.isFirstCome) {
            viewModelScope.launch {
                // Waits 500 ms before showing the dialog.
                delay(500)
                showSplashDialog()
            }
        } else {
            UMENGUtil.initOaid({
                afterCheckFirst()
            })
        }
    }

    private fun showSplashDialog() {
        showPrivacyDialog {
            // Cleared only on confirm, so a user who never confirms sees the dialog again on the
            // next launch.
            KvUtil.isFirstCome = false
            UMENGUtil.initOaid({
                afterCheckFirst()
            })
        }
    }

    /**
     * Override point; the base shows PrivacyDialog with false and calls onConfirm from the
     * dialog's callback.
     */
    protected open fun showPrivacyDialog(onConfirm: () -> Unit) {
        PrivacyDialog().showPrivacyDialog(false) { onConfirm.invoke() }
    }

    private fun afterCheckFirst() {
        // Progress starts here, so it runs only after consent and OAID init.
        startProgress()
        viewModelScope.launch {
            // These start one after another in this coroutine, with 200 ms pauses before the
            // function list and the promote request; getPromote begins the callback chain that
            // ends in nextPage or a splash ad.
            getLoginId()
            initThirdParty()

            getCommonList()

            delay(200)
            getAppFunctionList()

            delay(200)
            getPromote()
        }
    }

    private fun getAppFunctionList() {
        AppFunctionUtil.getAppFunctionList(this)
    }

    open fun initThirdParty() {
        CommonUtils.getInstance().application?.initThirdParty()
    }

    private fun startProgress() {
        viewModelScope.launch {
            // 101 values, one every 100 ms, so the counter reaches 100 after about 10 seconds.
            for (i in 0..100) {
                progress.value = i
                delay(100)
            }
        }
    }

    private fun getPromote() {
        // Success and error both move on to preActiveGetChannel, so a failed promote fetch only
        // leaves the promote data unset.
        request {
            fetchPromote()
        }.success {
            it?.apply {
                AdManager.getInstance().promoteWebData = this
                // A null action list is stored as an empty list.
                AdManager.getInstance().promoteActionLists = this.promoteActionList ?: emptyList()
            }

            preActiveGetChannel()
        }.error { _, _ ->
            preActiveGetChannel()
        }.launch()
    }

    private fun preActiveGetChannel() {
        //信息流渠道不请求渠道号
        if (ChannelUtil.isInformationFlow()) {
            getAdInfo()
        } else {
            request {
                CommonRetrofitManager.commonApi.preActiveGetChannelUrl(
                    hashMapOf(
                        "packageName" to BaseApplication.context.packageName,
                        "oaid" to AppConfig.oaid
                    )
                )
            }.complete {
                // The channel is replaced only on a 200 response with a non-empty msg; getAdInfo
                // runs in every case.
                if (it != null && it.code == 200) {
                    val data = it.msg
                    if (!data.isNullOrEmpty()) {
                        AppConfig.channel = data
                        sendEvent("INIT_CHANNEL_OVER")
                    }
                }

                getAdInfo()
            }.launch()
        }
    }

    private fun getAdInfo() {

        request {
            fetchAdInfo()
        }.success { data ->
            if (data.isNullOrEmpty()) {
                nextPage()
            } else {
                //控制买量自然量的开关
                data.forEach {
                    // If several entries carry this name, the last one wins.
                    if (it.name == "控制买量自然量开关") {
                        statusGetBuyControl = it.status
                    }
                }
                AdManager.getInstance().initAd(data)
                getAliyunSdkSwitch()
            }
        }.error { _, _ ->
            getAliyunSdkSwitch()
        }.launch()
    }

    private fun getAliyunSdkSwitch() {
        request {
            fetchAliyunSdkSwitch()
        }.success { data ->
            if (data == true) {
                AdManager.getInstance().aliyunDeviceOpen = true
                getAliyunTime()
            } else {
                AdManager.getInstance().aliyunDeviceOpen = false
                jihuo()
            }
        }.error { _, _ ->
            jihuo()
        }.launch()
    }

    private fun getAliyunTime() {
        request {
            fetchAliyunTime()
        }.success { data ->
            logD("getAliyunTime success ")
            if (!data.isNullOrEmpty()) {
                // The first dictionary value is a re-check interval in hours, and the optional
                // second value is a notice time in seconds.
                var hour = data[0].dictValue ?: ""
                //提醒时间
                if (data.size >= 2) {
                    val time = data[1].dictValue
                    // A null value counts as "0"; for example "30" gives 30000 ms.
                    AdUtils.getInstance().adManager.vipNoticeTime = (time ?: "0").toLong() * 1000
                }

                // The device is checked again when no interval is set, when no check has been
                // stored yet (time 0), or when the stored check is older than the interval.
                if (hour.isEmpty()) {
                    initAliyunDevice()
                } else {
                    if (AdUtils.getInstance().adManager.aliyunTime == 0L) {
                        initAliyunDevice()
                    } else {
                        // For example, hour "24" gives 86,400,000 ms, so a check stored 25 hours
                        // ago triggers a new one and one stored an hour ago does not.
                        if (System.currentTimeMillis() - AdUtils.getInstance().adManager.aliyunTime > hour.toLong() * 60 * 60 * 1000) {
                            initAliyunDevice()
                        } else {
                            jihuo()
                        }
                    }
                }
            } else {
                jihuo()
            }
        }.error { _, _ ->
            jihuo()
        }.launch()
    }

    private fun initAliyunDevice() {
        val options = HashMap<String, String>()
        // Asks the SDK for the no-identify data type.
        options["DataType"] = SecurityDevice.NO_IDENTIFY_DEVICE_DATA.toString()

        val vm = this
        //初始化成功后延迟4秒在子线程获取设备token
        SecurityDevice.getInstance().initWithOptions(BaseApplication.context, AppConfig.ALIYUN_KEY, options) { i ->
            if (i == 10000) {
                ThreadUtils.runOnUiThread(Runnable {
                    // Waits 4 seconds on the main looper, then reads the token on a new background
                    // thread, and returns to the UI thread only to send it to the server.
                    Handler(Looper.getMainLooper()).postDelayed({
                        object : Thread() {
                            override fun run() {
                                val deviceToken = SecurityDevice.getInstance().deviceToken
                                if (deviceToken != null) {
                                    // A token is used only when its code is also 10000; a null
                                    // token or any other code skips the server check.
                                    if (10000 == deviceToken.code) {
                                        ThreadUtils.runOnUiThread(Runnable {
                                            vm.checkUserDeviceInfo(deviceToken.token)
                                        })
                                    } else {
                                        vm.jihuo()
                                    }
                                } else {
                                    vm.jihuo()
                                }
                            }
                        }.start()
                    }, 4000)
                })
            } else {
                vm.jihuo()
            }
        }
    }

    private fun checkUserDeviceInfo(token: String) {
        request {
            fetchUserDeviceInfo(token)
        }.complete {
            // Storing the current time here is what getAliyunTime later compares against its
            // interval.
            AdManager.getInstance().aliyunTime = System.currentTimeMillis()

            if (it != null && it.code == 200) {
                val data = it.msg

                // A non-empty msg marks the device as risky; any non-200 or null response also
                // marks it risky.
                AdUtils.getInstance().adManager.aliyunDeviceStatus = data?.isNotEmpty() ?: false
            } else {
                AdUtils.getInstance().adManager.aliyunDeviceStatus = true
            }

            jihuo()
        }.error { code, _ ->
            if (code == -1) {
                jihuo()
            }
        }.launch()
    }

    private fun jihuo() {
        // Fire-and-forget: its result is not awaited or checked.
        uploadDeviceNumber()

        request {
            val map = hashMapOf(
                "channel" to AppConfig.channel,
                "oaid" to AppConfig.oaid,
                "iphoneName" to SystemUtil.getDeviceBrand(),
                "iphoneNumber" to SystemUtil.getSystemModel(),
                "appName" to AppConfig.APP_NAME,
                "isRisk" to if (AdManager.getInstance().aliyunDeviceStatus) "1" else "0",
                "packageName" to BaseApplication.context.packageName,
                "version" to AppUtils.getAppVersionCode().toString()
            )

            // Information-flow channels post to the feed-flow endpoint and all others to the
            // active endpoint, with the same parameters.
            if (ChannelUtil.isInformationFlow()) {
                CommonRetrofitManager.commonApi.feedFlowUrl(map)
            } else {
                CommonRetrofitManager.commonApi.active(map)
            }
        }.success { data ->
            activeData = data
            data?.let {
                UpdateAdPriceUtil.setLocalData(it)
                UploadActiveUtil.setLocalData(it)
            }

            getBuyUser()
        }.error { _, _ ->
            nextPage()
        }.launch()
    }

    private fun uploadDeviceNumber() {
        val activity = ActivityManager.getInstance().topActivity
        request {
            CommonRetrofitManager.commonApi.uploadDeviceNumber(
                mapOf(
                    "oaid" to AppConfig.oaid,
                    "deviceNumber" to DeviceIdUtil.getDeviceId(activity ?: BaseApplication.context),
                    "channel" to AppConfig.channel
                )
            )
        }.launch()
    }

    private fun getBuyUser() {
        // Sets the organic flag: not organic for information-flow channels or when the control
        // switch is 0; otherwise organic unless the activation data has both planId and accountId.
        // For example, switch 1 with both ids present gives not organic.
        if (ChannelUtil.isInformationFlow()) {
            SniperTargetAppUtils.setNature(false)
        } else {
            if (statusGetBuyControl == 0) {
                SniperTargetAppUtils.setNature(false)
            } else {
                if (activeData == null) {
                    SniperTargetAppUtils.setNature(true)
                } else if (activeData?.planId != null && activeData?.accountId != null) {
                    SniperTargetAppUtils.setNature(false)
                } else {
                    SniperTargetAppUtils.setNature(true)
                }
            }
        }
        initSplash()
    }

    /**
     * Organic users skip ads; others get ads only when the SDK is open.
     */
    open fun initSplash() {
        if (SniperTargetAppUtils.isNature()) {
            nextPage()
        } else {
            if (AdUtils.getInstance().adManager.isSdkOpen) {
                CommonUtils.getInstance().application?.initWebViewSet()
                UMENGUtil.initUMENG()
                // A risky device skips ad SDK init, and startSplash then sends it straight to
                // nextPage.
                if (AdUtils.getInstance().adManager.aliyunDeviceStatus) {
                    startSplash()
                } else {
                    CommonUtils.getInstance().application?.initAd(object : TTAdSdk.Callback {
                        override fun success() {
                            startSplash()
                        }

                        override fun fail(code: Int, msg: String?) {
                            nextPage()
                        }
                    })
                }
            } else {
                nextPage()
            }
        }
    }


    private fun startSplash() {
        // Risky devices never see the splash ad.
        if (AdManager.getInstance().aliyunDeviceStatus) {
            nextPage()
        } else {
            if (AdManager.getInstance().isShowAd("冷启动开屏1")) {
                val activity = ActivityManager.getInstance().topActivity
                // Registers the placement for the current top activity's class, shows the splash
                // ad, then finishes the package's SplashAty by class name.
                AdUtils.getInstance().addSplashPlacementName(
                    (activity as BaseActivity<*, *>).javaClass,
                    "冷启动开屏1"
                )
                AdUtils.getInstance().splashAdManager.showSplashAd()
                ActivityManager.getInstance()
                    .finishActivity(AppUtils.getAppPackageName() + ".ui.splash.SplashAty")
            } else {
                nextPage()
            }
        }
    }

    fun getCommonList() {
        // The common list is fetched only when APP_ID equals this literal.
        if (AppConfig.APP_ID == "YOUR_APP_ID") {
            CommonDataListUtil.getCommonList(this)
        }
    }

    private fun getLoginId() {
        // Skips the request when both QQ and WeChat ids are already set.
        if (AppConfig.QQ_APP_ID.isNotEmpty() && AppConfig.WECHAT_APP_ID.isNotEmpty()) return
        request {
            val map = hashMapOf("packageName" to BaseApplication.context.packageName)
            CommonRetrofitManager.commonApi.getLoginId(map)
        }.success { data ->
            data?.apply {
                // Each id or secret replaces the current value only when the response value is
                // non-empty.
                if (!this.appId.isNullOrEmpty()) {
                    AppConfig.WECHAT_APP_ID = this.appId
                }
                if (!this.appSecret.isNullOrEmpty()) {
                    AppConfig.WECHAT_APP_SECRET = this.appSecret
                }
                if (!this.qqId.isNullOrEmpty()) {
                    AppConfig.QQ_APP_ID = this.qqId
                }
            }
        }.complete {
            // WeChat is initialised only after a 200 response.
            if (it != null && it.code == 200) {
                WeChatUtils.getInstance().init(BaseApplication.context as BaseApplication)
            }
        }.launch()
    }

}
