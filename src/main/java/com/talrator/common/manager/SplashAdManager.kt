/*
 * Uses the top page's configured placement name, or a default chosen by type, and opens
 * SplashAdShowActivity only when AdManager allows that placement. block runs in every case, right
 * after the start request, not when the ad closes.
 */
package com.talrator.common.manager

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.ad.activity.SplashAdShowActivity

/**
 * 开屏广告：从顶层页面打开 SplashAdShowActivity，广告位按页面配置的名称
 */
class SplashAdManager : AdBaseManager() {

    /**
     * type 1 冷启动：关闭后进入首页；type 2 热启动：关闭后回到原页面。block 在打开（或不展示）后回调
     */
    fun showSplashAd(type: Int = 1, block: () -> Unit = {}) {
        val activity = ActivityManager.getInstance().getTopActivity()
        if (activity != null) {
            // Any type other than 1 takes the warm-start default name and sets isBack to true, so
            // unknown types behave as warm starts.
            val name = getPlacementName(activity.javaClass, if (type == 1) "冷启动开屏1" else "热启动开屏1")
            if (AdManager.instance.isShowAd(name)) {
                activity.startActivity(
                    Intent(activity, SplashAdShowActivity::class.java)
                        .putExtra("placementId", AdManager.instance.getPlacementId(name))
                        .putExtra("scenarioId", name)
                        .putExtra("isBack", type != 1)
                        .putExtra("path", "${AppUtils.getAppPackageName()}.ui.main.MainAty")
                        .putExtra("type", type)
                )
            }
        }
        block()
    }
}
