/*
 * Decides whether an interstitial ad may appear on the current top activity and shows it, through
 * a lazily created singleton. Each of the three entry points finds the target activity from
 * ActivityManager's top activity and refuses a call whose explicit act differs from it. It skips
 * splash and filtered screens, maps the placement name per activity class, and asks
 * adManager.isShowAd before loading through the shared InterstitialAdUtil instance. The listener
 * shows the ad as soon as it loads and reports SHOW, FAIL or CLOSE to the optional block, while
 * OTHER means the ad was skipped. showDouble can chain a second load after the first close, and
 * showLand skips the insertAdFilters checks.
 */
package com.talrator.common.manager

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.ad.customAd.SplashWebAdActivity
import com.talrator.common.ad.myinterface.InterstitialAdListener
import com.talrator.common.ad.util.InterstitialAdUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.dialog.AdTipsDialog
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.ext.logE
import com.talrator.common.ext.logD
import com.talrator.common.util.AdUtils
import com.talrator.common.util.AppConfig

class AdInsertManager : AdBaseManager() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every caller shares one instance created on
         * first access.
         */
        val instance: AdInsertManager by lazy { AdInsertManager() }
    }

    fun show(placement: String = "插屏", act: Activity? = null, block: ((AdShowStatusType) -> Unit)? = null) {
        // Returns without calling block, so a caller waiting on a status gets nothing while
        // aliyunDeviceStatus is true.
        if (AdUtils.instance.adManager.aliyunDeviceStatus) return
        var _placementName = placement
        val topActivity = ActivityManager.instance.topActivity
        // Only a BaseActivity top counts; any other top activity leaves this null and ends in
        // OTHER below.
        var activity: BaseActivity<*, *>? =
            if (topActivity is BaseActivity<*, *>) topActivity else null
        // An explicit act must be the current top activity; otherwise the call is dropped
        // silently, with no callback.
        if (act != null && act != activity) return
        if (act is BaseActivity<*, *>) activity = act
        // A missing activity, one matched by the insertAdFilters check, or either splash activity
        // is reported as OTHER.
        if (activity == null || AdUtils.instance.insertAdFilters.containsActivity(activity) || activity.javaClass == SplashAdShowActivity::class.java || activity.javaClass == SplashWebAdActivity::class.java) {
            //屏蔽插屏
            logE("插屏失败")
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        // A second filter, by exact class membership in the insertAdFilters collection.
        if (activity.javaClass in AdUtils.instance.insertAdFilters.insertAdFilters) {
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        // For a registered activity class, the placement passed in is replaced by the per-activity
        // name from getPlacementName, and that name is used for both the isShowAd check and the
        // load.
        if (containsActivity(activity.javaClass)) {
            _placementName = getPlacementName(activity.javaClass, placement)
        }
        if (!AdUtils.instance.adManager.isShowAd(_placementName)) {
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        Log.d("jack", "插屏开始加载")
        InterstitialAdUtil.getInstance()
            .loadAd(activity, _placementName, false, object : InterstitialAdListener {
                override fun adLoaded() {
                    // The ad is shown straight from the load callback, and SHOW is reported right
                    // after the show call.
                    InterstitialAdUtil.getInstance().showInterstitialFullAd()
                    block?.invoke(AdShowStatusType.SHOW)
                }

                override fun adLoadFail() {
                    block?.invoke(AdShowStatusType.FAIL)
                    // Only in channels whose name contains "test" is a dialog added after FAIL;
                    // Gson encodes the string as JSON, so the text appears wrapped in quotes.
                    if (AppConfig.channel.contains("test")) {
                        AdTipsDialog.dialog.showDialog(
                            "插屏广告",
                            content = GsonUtils.getGson().toJson("加载失败"),
                            cancelText = "取消",
                            confirmText = "确定",
                            showCancel = true
                        )
                    }
                }

                override fun adClose() {
                    // CLOSE is the final status of a successful show.
                    block?.invoke(AdShowStatusType.CLOSE)
                }
            })
    }

    fun showDouble(
        placement: String = "插屏",
        act: Activity? = null,
        block: ((AdShowStatusType) -> Unit)? = null
    ) {
        if (AdUtils.instance.adManager.aliyunDeviceStatus) return
        var _placementName = placement
        val topActivity = ActivityManager.instance.topActivity
        var activity: BaseActivity<*, *>? =
            if (topActivity is BaseActivity<*, *>) topActivity else null
        if (act != null && act != activity) return
        if (act is BaseActivity<*, *>) activity = act
        if (activity == null || AdUtils.instance.insertAdFilters.containsActivity(activity) || activity.javaClass == SplashAdShowActivity::class.java || activity.javaClass == SplashWebAdActivity::class.java) {
            //屏蔽插屏
            logE("插屏失败")
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        if (activity.javaClass in AdUtils.instance.insertAdFilters.insertAdFilters) {
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        if (containsActivity(activity.javaClass)) {
            _placementName = getPlacementName(activity.javaClass, placement)
        }
        if (!AdUtils.instance.adManager.isShowAd(_placementName)) {
            block?.invoke(AdShowStatusType.OTHER)
            return
        }

        val adList = AdManager.instance.adList
        // A null adList or no entry with this name turns doubling off.
        val data = adList?.firstOrNull { it.name == "插屏展示次数" }

        // 配置开启时，关闭第一个插屏后再加载一次
        val isShowedDouble = data != null && data.appStatus == 1 && data.status == 1

        // Captured by loadAD's listener and flipped on the first close, so at most two ads are
        // loaded per call.
        var isShowed = false


        fun loadAD() {
            InterstitialAdUtil.getInstance()
                .loadAd(activity, _placementName, false, object : InterstitialAdListener {
                    override fun adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd()
                        block?.invoke(AdShowStatusType.SHOW)
                    }

                    override fun adLoadFail() {
                        block?.invoke(AdShowStatusType.FAIL)
                        if (AppConfig.channel.contains("test")) {
                            AdTipsDialog.dialog.showDialog(
                                "插屏广告",
                                content = GsonUtils.getGson().toJson("加载失败"),
                                cancelText = "取消",
                                confirmText = "确定",
                                showCancel = true
                            )
                        }
                    }

                    override fun adClose() {
                        // With doubling on, the sequence is load, SHOW, close, reload, SHOW,
                        // close, CLOSE, with no CLOSE between the two ads; with it off, the first
                        // close reports CLOSE. If the second load fails, block receives FAIL and
                        // no CLOSE.
                        if (isShowedDouble && !isShowed) {
                            Log.d("Jack", "1111111111111111111")
                            isShowed = true
                            loadAD()
                        } else {
                            Log.d("Jack", "2222222222222222222222")
                            block?.invoke(AdShowStatusType.CLOSE)
                        }
                    }
                })
        }


        // Starts the chain; later loads are started only from adClose.
        loadAD()

    }

    fun showLand(
        placement: String = "插屏",
        act: Activity? = null,
        block: ((AdShowStatusType) -> Unit)? = null
    ) {
        if (AdUtils.instance.adManager.aliyunDeviceStatus) return
        var _placementName = placement
        val topActivity = ActivityManager.instance.topActivity
        var activity: BaseActivity<*, *>? =
            if (topActivity is BaseActivity<*, *>) topActivity else null
        if (act != null && act != activity) return
        if (act is BaseActivity<*, *>) activity = act
        // Only the splash classes are excluded here; neither insertAdFilters check is applied.
        if (activity == null || activity.javaClass == SplashAdShowActivity::class.java || activity.javaClass == SplashWebAdActivity::class.java) {
            //屏蔽插屏
            logE("插屏失败")
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        if (containsActivity(activity.javaClass)) {
            _placementName = getPlacementName(activity.javaClass, placement)
        }
        if (!AdUtils.instance.adManager.isShowAd(_placementName)) {
            block?.invoke(AdShowStatusType.OTHER)
            return
        }
        InterstitialAdUtil.getInstance()
            .loadAd(activity, _placementName, false, object : InterstitialAdListener {
                override fun adLoaded() {
                    // Logs the resolved placement name, which may differ from the placement
                    // argument.
                    logD("placementName:${_placementName}")
                    InterstitialAdUtil.getInstance().showInterstitialFullAd()
                    block?.invoke(AdShowStatusType.SHOW)
                }

                override fun adLoadFail() {
                    block?.invoke(AdShowStatusType.FAIL)
                    if (AppConfig.channel.contains("test")) {
                        AdTipsDialog.dialog.showDialog(
                            "插屏广告",
                            content = GsonUtils.getGson().toJson("加载失败"),
                            cancelText = "取消",
                            confirmText = "确定",
                            showCancel = true
                        )
                    }
                }

                override fun adClose() {
                    block?.invoke(AdShowStatusType.CLOSE)
                }
            })
    }


}
