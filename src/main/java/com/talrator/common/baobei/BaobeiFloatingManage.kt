/*
 * Shows an app-wide floating image button, but only while BaobeiUtil reports the feature as on.
 * Tapping the button opens WordsActivity from whichever activity is on top. The code builds an
 * ImageView holding the configured image and cancels any floating control already present. It then
 * installs and shows a new one docked at the right centre, kept off the given activities plus a
 * fixed set of screens.
 */
package com.talrator.common.baobei

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.base.BaseApplication
import com.talrator.common.ext.dip2px
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.GlideUtils
import com.talrator.common.wxapi.WXEntryActivity
import com.talrator.common.wxapi.WXPayEntryActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.assist.helper.FxAppHelper

object BaobeiFloatingManage {

    private const val TAG = "baobei_floating"

    fun initBaobeiFloating(blackList: List<Class<out Activity>>) {
        if (!BaobeiUtil.getInstance().isBaobei) {
            return
        }
        val view = ImageView(BaseApplication.context)
        GlideUtils.getInstance().loadImage(BaobeiUtil.getInstance().baobeiImage, view)
        FloatingX.controlOrNull()?.cancel()
        FloatingX.install(FxAppHelper.builder()
                .setTag(TAG)
                .setContext(BaseApplication.context)
                .setLayoutView(view)
                .setScopeType(FxScopeType.APP)
                .setGravity(FxGravity.RIGHT_OR_CENTER)
                .setOffsetXY(dip2px(0f), dip2px(60f))
                .addInstallBlackClass(blackList.toMutableList().apply {
                    // The button is kept off the word page it opens, the search page those words
                    // lead to, the splash ad and the WeChat callback screens.
                    add(SplashAdShowActivity::class.java)
                    add(WordsActivity::class.java)
                    add(SearchWebActivity::class.java)
                    add(WXEntryActivity::class.java)
                    add(WXPayEntryActivity::class.java)
                })
                .setOnClickListener {
                    // The top activity is used as the launch context. If there is none, the tap
                    // does nothing.
                    val topActivity = ActivityManager.getInstance().topActivity
                    if (topActivity != null) {
                        val intent = Intent(topActivity, WordsActivity::class.java)
                        topActivity.startActivity(intent)
                    }
                }
                .build()).show()

        // This runs after show(). A fresh ImageView has no layout params until the floating
        // container adds it, so this relies on the container having set them by now. The button
        // ends up 60dp square.
        view.layoutParams = view.layoutParams.apply {
            width = dip2px(60)
            height = dip2px(60)
        }
    }

}
