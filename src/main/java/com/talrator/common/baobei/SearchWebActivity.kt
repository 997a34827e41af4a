package com.talrator.common.baobei

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.HorizontalScrollView
import com.android.base.databinding.ActivitySearchWebBinding
import com.talrator.common.ad.util.JavascriptUtils
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.onClick
import com.talrator.common.util.AdUtils
import com.talrator.common.util.AndroidBug5497Workaround
import com.talrator.common.util.drawableShape

/**
 * description : 引入关键词的特殊网页
 */
class SearchWebActivity : BaseActivity<ActivitySearchWebBinding, BaseViewModel>() {

    /**
     * Holds the page URL from the intent. It stays empty when no extras were passed.
     */
    private var url = ""
    /**
     * This is the Referer sent on the wap.pay reload. After each such reload it is replaced by the
     * page URL.
     */
    private var referer = "http://search.example"

    override fun initView() {
        binding.root.drawableShape { gradient(270, "#C2DDFF", "#FFFFFF") }
        binding.ll.drawableShape {
            corner(10f)
            solid("#FFFFFF")
        }
    }

    override fun initClick() {
        binding.imgBack.onClick { onBackPressed() }
    }

    override fun initData() {
        // Registers a filter that returns this activity's class with the insert-ad filters.
        AdUtils.getInstance().insertAdFilters.addFilter { javaClass }
        AndroidBug5497Workaround.assistActivity(this)
        if (intent.extras != null) {
            // If the extras lack "url", toString() on the null result gives the text "null", not
            // an empty string.
            url = intent.getStringExtra("url").toString()
            binding.tvTitle.text = url
        }

        // This waits for the title's first layout so its width is known, and removes itself so it
        // runs only once. The scroll is posted so it happens after the scroll view's own layout,
        // which keeps the end of a long URL in view.
        binding.tvTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tvTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.horizontalScrollView.post {
                    binding.horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }
            }
        })
        initWebView()
        binding.webView.loadUrl(url)
    }

    private fun initWebView() {
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.settings.setDomStorageEnabled(true)
        // LOAD_NO_CACHE together with clearCache(true) below means each page is fetched from the
        // network.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.blockNetworkImage = false
        binding.webView.clearCache(true)
        binding.webView.isSoundEffectsEnabled = false

        binding.webView.loadUrl(url)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("url", url)
                if (url.startsWith("weixin://")) { //如果是跳转微信，则拉起微信客户端
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    setResult(RESULT_OK, Intent())
                    onBackPressed()
                    return true
                }
                return false
            }
        }
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                val url = view.url
                if (url!!.contains("weixin://wap.pay")) {
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = referer
                    view.loadUrl(this@SearchWebActivity.url, extraHeaders)
                    referer = this@SearchWebActivity.url
                }

                // At 100 the bar is hidden; any other value shows the bar at that percentage.
                if(newProgress == 100) {
                    binding.pg1.visibility = View.GONE
                } else {
                    binding.pg1.visibility = View.VISIBLE
                    binding.pg1.progress = newProgress
                }
            }

            // The page's dialogs are not shown: an alert counts as read, a confirm or prompt as
            // cancelled, so the page's script goes on.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.confirm()
                return true
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.cancel()
                return true
            }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                result?.cancel()
                return true
            }
        })
        binding.webView.addJavascriptInterface(JavascriptUtils(this, binding.webView), "app")
    }

    override fun isShowWebView(): Boolean {
        return false
    }

}
