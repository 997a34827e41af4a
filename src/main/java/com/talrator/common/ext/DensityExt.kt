/*
 * Uses the system density rather than an activity's; the Int forms round and the Float forms keep
 * fractions.
 */
package com.talrator.common.ext

import android.content.res.Resources

private val density get() = Resources.getSystem().displayMetrics.density

/** dp 转 px */
val Int.dp2px: Int get() = (this * density + 0.5f).toInt()

fun dip2px(dp: Float): Float = dp * density

/**
 * 10 dp at density 2.75 gives 27.5, plus 0.5, truncated to 28.
 */
fun dip2px(dp: Int): Int = dp.dp2px

fun Float.dpToPx(): Float = this * density
