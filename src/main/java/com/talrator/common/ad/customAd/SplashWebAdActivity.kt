/*
 * The page view and a skip label in the top-end corner share one FrameLayout. A coroutine in
 * lifecycleScope finishes the activity after 5000 ms, and a tap on the label finishes it sooner.
 */
package com.talrator.common.ad.customAd

import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 网页开屏：展示 extra "url" 的网页，5 秒后或点击跳过关闭，记录使用的链接
 */
class SplashWebAdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which addUrl below does not record.
        val url = intent.getStringExtra("url").orEmpty()
        val root = FrameLayout(this)
        root.addView(WebView(this).apply { loadUrl(url) })
        root.addView(TextView(this).apply {
            text = "跳过"
            setOnClickListener { finish() }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setContentView(root)
        UseUrlsUtil.addUrl(url, 1)
        lifecycleScope.launch {
            delay(5000)
            finish()
        }
    }
}
