package com.talrator.common.ad.util

import android.app.Activity
import android.webkit.WebView

/**
 * 搜索网页的 JS 桥（名称 "app"），页面与所在的 activity、webView 相连
 */
class JavascriptUtils(val activity: Activity, val webView: WebView)
