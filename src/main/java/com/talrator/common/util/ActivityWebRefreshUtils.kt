/*
 * Observes a page's lifecycle and walks its view tree depth-first from the window's decor view on
 * each resume. Every WebView tagged TAG that already has a URL is reloaded, and that URL is
 * recorded through UseUrlsUtil.addUrl with 0.
 */
package com.talrator.common.util

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talrator.common.ad.customAd.UseUrlsUtil
import com.talrator.common.base.BaseActivity

/**
 * 页面回到前台时刷新页面里标记为推广网页（tag = TAG）的 WebView，并记录使用的链接
 */
class ActivityWebRefreshUtils(private val activity: BaseActivity<*, *>) : DefaultLifecycleObserver {

    companion object {
        const val TAG = "web_refresh"
    }

    override fun onResume(owner: LifecycleOwner) {
        refresh(activity.window.decorView)
    }

    private fun refresh(view: View) {
        if (view is WebView && view.tag == TAG) {
            // A tagged WebView with no URL yet is skipped: it is neither reloaded nor recorded.
            view.url?.let {
                view.reload()
                UseUrlsUtil.addUrl(it, 0)
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) refresh(view.getChildAt(i))
        }
    }
}
