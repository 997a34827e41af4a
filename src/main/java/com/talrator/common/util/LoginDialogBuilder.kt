/*
 * A fluent builder: each setter returns the builder itself, and views stays null until setViews
 * supplies the content view factory.
 */
package com.talrator.common.util

import android.app.Activity
import android.view.View

/** 登录弹窗的配置：宿主页面、是否有进出动画、内容视图 */
class LoginDialogBuilder(val context: Activity) {
    var transitionAnim = true
        private set
    var views: (() -> View)? = null
        private set

    fun transitionAnim(anim: Boolean) = apply { transitionAnim = anim }

    fun setViews(views: () -> View) = apply { this.views = views }
}
