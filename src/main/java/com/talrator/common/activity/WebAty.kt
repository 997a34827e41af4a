/*
 * Shows one web page in webview1. initView configures the view and its clients, and initData loads
 * the url extra into it. The chrome client drives progressBar1 and, when no title extra is set,
 * copies the page title into layoutTitle. Back steps through the page history before leaving, and
 * the WebView is destroyed as the activity goes away.
 */
package com.talrator.common.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.base.databinding.ActivityWebBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel

/**
 * 网页页面：extra "url" 为地址，"title" 为标题（没有时显示网页标题），进度条显示加载进度
 */
class WebAty : BaseActivity<ActivityWebBinding, BaseViewModel>() {

    /**
     * Read once on first use; null when the extra is absent.
     */
    private val titleExtra: String? by lazy { intent.getStringExtra("title") }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.layoutTitle.setTitle(titleExtra ?: "")
        binding.webview1.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps followed links inside this view instead of passing them
            // to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.progressBar1.progress = newProgress
                    binding.progressBar1.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }

                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    // For example, a title extra of "" counts as unset, so the page title replaces
                    // it.
                    if (titleExtra.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) binding.layoutTitle.setTitle(pageTitle)
                }
            }
        }
    }

    override fun initData() {
        // With no url extra nothing loads and the view stays blank.
        intent.getStringExtra("url")?.let { binding.webview1.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webview1.canGoBack()) binding.webview1.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webview1.destroy()
        super.onDestroy()
    }
}
