/*
 * A global holder for the application object; it is null until something assigns it.
 */
package com.talrator.common.util

import com.talrator.common.base.BaseApplication

/**
 * 持有 Application，启动流程通过它初始化第三方、WebView 和广告
 */
object CommonUtils {
    var application: BaseApplication? = null

    @JvmStatic
    fun getInstance() = this
}
