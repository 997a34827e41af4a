package com.talrator.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** 网页页面的 WebView */
class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
