/*
 * Maps the clicked text to the user agreement or privacy URL, checking user agreement first. It
 * then opens WebAty with that url and the text as title; any other text does nothing.
 */
package com.talrator.common.util

import android.content.Context
import android.content.Intent
import com.talrator.common.activity.WebAty

/** 点击协议文字（含“用户协议”或“隐私”）时打开对应协议网页 */
fun textLinkCallback(context: Context, text: String) {
    val url = when {
        text.contains("用户协议") -> AppConfig.URL_USER_AGREEMENT
        text.contains("隐私") -> AppConfig.URL_PRIVACY
        else -> return
    }
    context.startActivity(Intent(context, WebAty::class.java).putExtra("url", url).putExtra("title", text))
}
