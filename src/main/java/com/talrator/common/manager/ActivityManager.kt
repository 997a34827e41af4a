/*
 * Keeps a process-wide stack of the app's own activities and drives ad display from their
 * lifecycle callbacks. init registers callbacks that push each qualifying activity on create, move
 * it to the top on resume and drop it on destroy, so the top is the most recently resumed page.
 * The started and stopped callbacks keep a count of visible activities. When that count rises to
 * one, a hot-start splash ad may be shown; when it falls to zero, collected web-ad URLs are
 * reported and, for one package, the process may be ended. The resume callback decides whether to
 * show an interstitial, using flags that callers set through the public members.
 */
package com.talrator.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.ad.customAd.SplashWebAdActivity
import com.talrator.common.ad.customAd.UseUrlsData
import com.talrator.common.ad.customAd.UseUrlsUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseApplication
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.ext.logD
import com.talrator.common.ext.logE
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AdUtils
import com.talrator.common.util.AppConfig
import com.talrator.common.util.SniperTargetAppUtils
import java.util.HashMap
import java.util.HashSet
import java.util.Stack

/**
 * The private constructor makes the lazily created companion instance the only object, so every
 * caller shares this state, which the lifecycle callbacks change on the main thread.
 */
class ActivityManager private constructor() {

    /**
     * Incremented on start and decremented on stop, so the step from 0 to 1 marks entering the
     * foreground and the step from 1 to 0 marks leaving it.
     */
    private var activityReferences = 0 // 统计当前活动的 Activity 数量
    /**
     * Captured at stop time, so the start that follows a rotation is not treated as a return to
     * the foreground.
     */
    private var isActivityChangingConfigurations = false // 判断 Activity 是否正在因配置变化而重启
    private var isBackground = false
    private var isFromAppForeground = false

    /**
     * Set only when an activity is created while no activity is started.
     */
    private var foregroundTimestamp = 0L
    /**
     * Lets resume tell a newly shown page apart from the same page resuming again.
     */
    private var lastResumedActivity: Activity? = null
    /**
     * Starts in creation order; setTopActivity then moves each resumed activity to the end, so
     * lastOrNull gives the current page.
     */
    private val activityStack: Stack<Activity> by lazy { Stack() }

    /**
     * One-shot flag that is read only while page interstitials are turned off; the next tracked
     * resume shows a double interstitial and clears it.
     */
    var showFirstInterstitialAd = false
    /**
     * While true, an activity recreated from saved state makes onActivityCreated end the whole
     * process.
     */
    var isFirstStart = false

    /**
     * Recomputed on every tracked resume, then set false by an ad close callback.
     */
    var isShowInsertAd = true

    companion object {

        /**
         * The JvmName separates this getter's Java name from the explicit getInstance function,
         * whose signature it would otherwise clash with.
         */
        @get:JvmName("instanceOf")
        val instance: ActivityManager by lazy { ActivityManager() }

        fun getInstance() = instance
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Removing before adding keeps each activity in the stack once and puts it at the end; for
     * example, [A,B,C] with B resumed becomes [A,C,B].
     */
    fun setTopActivity(activity: Activity) {
        activityStack.remove(activity)
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun getTopActivity(): Activity? = activityStack.lastOrNull()

    @get:JvmName("topActivityOf")
    val topActivity: Activity? get() = getTopActivity()

    /**
     * Empties the stack right away rather than waiting for onActivityDestroyed to remove each
     * entry.
     */
    fun finishAllActivity() {
        activityStack.forEach {
            it.finish()
        }
        activityStack.clear()
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    /**
     * Only the first activity whose class name matches is finished and removed; the break ends the
     * loop right after the removal.
     */
    fun finishActivity(activityName: String) {
        for (activity in activityStack) {
            if (activity.javaClass.name == activityName) {
                activity.finish()
                activityStack.remove(activity)
                break
            }
        }
    }

    /**
     * Matches the exact class, so subclasses do not match; the entries stay in the stack until
     * onActivityDestroyed removes them.
     */
    fun finishActivity(activityClass: Class<*>) {
        activityStack.forEach {
            if (it.javaClass == activityClass) {
                it.finish()
            }
        }
    }

    fun containsActivity(activityClass: Class<*>): Boolean {
        activityStack.forEach {
            if (it.javaClass == activityClass) {
                return true
            }
        }
        return false
    }

    /**
     * Lets the callbacks skip activities that were not tracked at creation.
     */
    fun containsActivity(activity: Activity): Boolean {
        activityStack.forEach {
            if (it == activity) {
                return true
            }
        }
        return false
    }

    /**
     * Takes a fully qualified class name, as onAppBackgrounded builds one.
     */
    fun containsActivity(activityName: String): Boolean {
        activityStack.forEach {
            if (it.javaClass.name == activityName) {
                return true
            }
        }
        return false
    }

    /**
     * Call once, before activities are created; an activity created earlier is never added, so its
     * resume and destroy are ignored.
     */
    fun init(application: BaseApplication) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A non-null bundle means the activity is being recreated; while isFirstStart is
                // set, the app finishes everything and exits instead of restoring.
                if (savedInstanceState != null) {
                    if (isFirstStart) {
                        activity.finish()
                        finishAllActivity()
                        System.exit(0)
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    }
                }
                if (activityReferences == 0) {
                    foregroundTimestamp = System.currentTimeMillis()
                }
                // Only classes whose name contains the app package, or that extend BaseActivity,
                // are tracked; the other callbacks ignore all other activities.
                if (activity.javaClass.name.contains(AppUtils.getAppPackageName()) || activity is BaseActivity<*, *>) {
                    addActivity(activity)
                    logD("activity------------Created>$activity")
                }
            }

            override fun onActivityStarted(activity: Activity) {
                activityReferences++
                // 判断是否应用重新进入前台
                if (activityReferences == 1 && !isActivityChangingConfigurations) {
                    onAppForegrounded(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (containsActivity(activity)) {
                    setTopActivity(activity)
                    isBackground = false
                    isShowInsertAd = false
                    // For example, resuming A, then B, then A gives true each time, while A
                    // resuming again with nothing shown in between gives false.
                    if (activity != lastResumedActivity) {
                        isShowInsertAd = true
                    }
                    lastResumedActivity = activity
                    // With page interstitials on, an ad is shown unless the activity is in
                    // insertAdFilters or is the same page as before; with them off, only the
                    // one-shot flag applies.
                    if (isNeedPageInterstitialAd) {
                        if (containsActivity(activity) && !AdUtils.getInstance().insertAdFilters.containsActivity(
                                activity
                            ) && isShowInsertAd
                        ) {
                            logD("activity------------Resumed>插屏")
                            AdUtils.getInstance().insertAdManager.show {
                                if (it == AdShowStatusType.CLOSE) {
                                    isShowInsertAd = false
                                }
                            }
                        }
                    } else if (showFirstInterstitialAd) {
                        AdUtils.getInstance().insertAdManager.showDouble {
                            if (it == AdShowStatusType.CLOSE) {
                                isShowInsertAd = false
                            }
                        }
                        // Cleared as soon as the request is made, before any callback arrives, so
                        // only one attempt is made.
                        showFirstInterstitialAd = false
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Read before the decrement, so the next start can tell whether this stop came
                // from a configuration change.
                isActivityChangingConfigurations = activity.isChangingConfigurations
                activityReferences--
                if (activityReferences == 0) {
                    onAppBackgrounded(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (containsActivity(activity)) {
                    removeActivity(activity)
                }
            }

            // 应用回到前台时展示热启动开屏广告
            private fun onAppForegrounded(activity: Activity) {
                // A hot-start splash is considered only for BaseActivity pages outside
                // splashAdFilters, and only when no splash screen is already in the stack, so one
                // splash never opens over another.
                if (activity is BaseActivity<*, *> && !AdUtils.getInstance().splashAdFilters.containsActivity(
                        activity
                    ) && !containsActivity(SplashAdShowActivity::class.java) && !containsActivity(
                        SplashWebAdActivity::class.java
                    )
                ) {
                    // Returns without an ad when SniperTargetAppUtils.isNature() is true or
                    // AdManager reports a true device status.
                    if (SniperTargetAppUtils.isNature()) {
                        return
                    }
                    if (AdManager.getInstance().getAliyunDeviceStatus()) {
                        return
                    }
                    // Registers the placement name for this activity class before the show call,
                    // and the device status is checked again in between.
                    AdUtils.getInstance()
                        .addSplashPlacementName(activity.javaClass, "热启动开屏1")
                    if (AdManager.getInstance().getAliyunDeviceStatus()) {
                        return
                    }
                    AdUtils.getInstance().splashAdManager.showSplashAd(2) {}
                }
            }

            private fun onAppBackgrounded(activity: Activity) {
                // Runs on every move to the background, so the URLs gathered during one foreground
                // session are reported together.
                uploadWebAdInfo(activity)

                // For this package only: if the app leaves the foreground while a splash screen is
                // on top and the main page is not in the stack, the process ends.
                if (AppUtils.getAppPackageName() == "com.scan.ydingy") {
                    val topActivity = getTopActivity()
                    if (topActivity is SplashWebAdActivity || topActivity is SplashAdShowActivity) {
                        if (!containsActivity("${AppUtils.getAppPackageName()}.ui.main.MainAty")) {
                            finishAllActivity()
                            System.exit(0)
                            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                        }
                    }
                }
            }
        })

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

        })
    }

    private fun uploadWebAdInfo(activity: Activity) {
        // Splits the recorded URLs by adType: 0 goes to the list reported as type 1, and every
        // other value goes to the list reported as type 2.
        val useUrls = UseUrlsUtil.getInstance().getUseUrls()
        val searchAdDataList = mutableListOf<UseUrlsData>()
        val openAdDataList = mutableListOf<UseUrlsData>()
        if (useUrls != null && useUrls.size > 0) {
            for (data in useUrls) {
                if (data.adType == 0) {
                    searchAdDataList.add(data)
                } else {
                    openAdDataList.add(data)
                }
            }
        }

        reportSearchIncome(searchAdDataList, 1, activity)
        reportSearchIncome(openAdDataList, 2, activity)
        // Cleared after both report calls have built their data, so each recorded URL is counted
        // in one background cycle only.
        UseUrlsUtil.getInstance().clearData()
    }

    private fun reportSearchIncome(
        dataList: MutableList<UseUrlsData>,
        adType: Int,
        activity: Activity
    ) {
        // Collects the distinct URLs and then counts each one; for example, [a,b,a] sends a with 2
        // and b with 1, and an empty list sends nothing.
        val hashSet = HashSet<String>()
        for (element in dataList) {
            val url = element.url
            hashSet.add(url)
        }
        for (url in hashSet) {
            var totalCount = 0
            for (searchAdData in dataList) {
                if (url == searchAdData.url) {
                    totalCount += 1
                }
            }
            report(url, totalCount, adType, activity)
        }
    }

    /**
     * The request is launched only from a BaseActivity; for any other activity nothing is sent,
     * yet the caller still clears the data afterwards.
     */
    private fun report(url: String, number: Int, adType: Int, activity: Activity) {
        val hashMap = HashMap<String, String>()
        hashMap["type"] = adType.toString()
        hashMap["oaid"] = AppConfig.oaid
        hashMap["packageName"] = AppUtils.getAppPackageName()
        hashMap["channel"] = AppConfig.channel
        hashMap["version"] = AppUtils.getAppVersionCode().toString()
        hashMap["appName"] = AppUtils.getAppName()
        hashMap["totalNumber"] = number.toString()
        hashMap["linkUrl"] = url
        if (activity is BaseActivity<*, *>) {
            activity.launchNetwork({
                CommonRetrofitManager.commonApi.reportSearchIncome(hashMap)
            }) {
                it.success {
                    logE("webInfo---->$adType")
                }
                it.noLoading()
                it.launch()
            }
        }
    }

    /**
     * Turns per-page interstitials on or off; while they are off, resume uses only
     * showFirstInterstitialAd.
     */
    fun needPageInterstitialAd(flag: Boolean) {
        isNeedPageInterstitialAd = flag
    }

    private var isNeedPageInterstitialAd = true
}
