/*
 * Holds only this callback, which is null until the app assigns one.
 */
package com.talrator.common.ext

/** 开屏广告页是否显示加载图，由应用设置 */
object SplashAdLoadImageUtils {
    var onLoadImage: (() -> Boolean)? = null
}
