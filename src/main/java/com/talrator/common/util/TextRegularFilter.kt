/*
 * Restyles every regex match in a TextView's current text. Each match gets spans on a
 * SpannableString, which is then written back as the text. The second form adapts a no-argument
 * click and adds italics in a second pass.
 */
package com.talrator.common.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 把文本中匹配 regex 的部分设为 textSize（sp）、colorRes 颜色（color 为 false 时不变色），可加粗、下划线；
 * 有 click 时匹配部分可点击，回调匹配到的文字
 */
fun TextView.textRegularFilter(
    regex: Regex,
    textSize: Float,
    @ColorRes colorRes: Int,
    isBold: Boolean = false,
    isUnderline: Boolean = false,
    color: Boolean = true,
    click: ((String) -> Unit)? = null
) {
    val span = SpannableString(text)
    // The color is resolved even when color is false, so colorRes must always be a valid resource.
    val colorInt = ContextCompat.getColor(context, colorRes)
    regex.findAll(text).forEach { match ->
        val start = match.range.first
        // range.last is inclusive but setSpan's end is exclusive, so a match at 2..5 becomes start
        // 2, end 6.
        val end = match.range.last + 1
        // textSize is truncated to whole units, so 14.5 becomes 14.
        span.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color) span.setSpan(ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isUnderline) span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan would otherwise paint the default link color and underline, so
        // updateDrawState keeps the chosen color and underline setting.
        if (click != null) span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = click(match.value)
            override fun updateDrawState(ds: TextPaint) {
                if (color) ds.color = colorInt
                ds.isUnderlineText = isUnderline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (click != null) {
        // Clickable spans receive taps only with LinkMovementMethod; the transparent highlight
        // hides the pressed background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    text = span
}

/** 上面的写法，TextView 作第一个参数；isItalic 为斜体 */
fun textRegularFilter(
    textView: TextView,
    regex: Regex,
    textSize: Float,
    @ColorRes colorRes: Int,
    isBold: Boolean,
    isUnderline: Boolean,
    isItalic: Boolean,
    click: (() -> Unit)? = null
) {
    textView.textRegularFilter(regex, textSize, colorRes, isBold, isUnderline, click = click?.let { { _: String -> it() } })
    if (isItalic) {
        // Rebuilding from the text that already carries the first pass's spans keeps them while
        // adding italics to the same matches.
        val span = SpannableString(textView.text)
        regex.findAll(span).forEach {
            span.setSpan(StyleSpan(Typeface.ITALIC), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = span
    }
}
