/*
 * show takes the page URL from AdManager and, when it is empty, reports failure and stops.
 * Otherwise a full-screen dialog shows the page under a countdown label. Tapping the label cancels
 * the countdown, dismisses the dialog and reports whether the countdown had reached zero. The URL
 * is recorded with UseUrlsUtil after the dialog is shown.
 */
package com.talrator.common.ad.customAd

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talrator.common.ad.myinterface.RewardVideoExListener
import com.talrator.common.base.BaseActivity
import com.talrator.common.manager.AdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 网页激励（风险设备）：展示"激励视频"广告位备注中的网页，倒计时结束后关闭才算获得奖励
 */
class RewardWebAdDialog(private val context: BaseActivity<*, *>, private val listener: RewardVideoExListener) {

    fun show() {
        val url = AdManager.instance.findAdListRemake("激励视频")
        if (url.isEmpty()) {
            listener.onRewardFailed("没有网页激励广告")
            return
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context)
        root.addView(WebView(context).apply { loadUrl(url) })
        val close = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x66000000)
        }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // Counts down once per second from 15. The label reads 15s down to 1s, then switches to
        // the close text when left reaches 0.
        var left = 15
        val countdown = context.lifecycleScope.launch {
            while (left > 0) {
                close.text = "${left}s"
                delay(1000)
                left--
            }
            close.text = "关闭"
        }
        close.setOnClickListener {
            countdown.cancel()
            dialog.dismiss()
            // Tapping early still closes, but with left above 0. For example, a tap after about 10
            // seconds leaves left at 5 and passes false.
            listener.onReward(left == 0)
            listener.onClose()
        }
        dialog.setCancelable(false)
        dialog.setContentView(root)
        listener.onRewardedVideoAdLoaded()
        dialog.show()
        UseUrlsUtil.addUrl(url, 1)
    }
}
