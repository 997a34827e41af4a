/*
 * Both hooks drive AdFloatingManage: initImageView installs the entry with an empty page list, and
 * initWebView ignores its arguments and only calls update.
 */
package com.talrator.common.base

import android.app.Activity
import android.content.Intent
import android.view.View
import com.talrator.common.manager.AdFloatingManage

/**
 * 首页 ViewModel 基类：首页的浮窗入口
 */
open class BaseMainVM : BaseViewModel() {

    //首页创建后安装悬浮广告入口，点击打开会员页
    open fun initImageView(root: View) {
        AdFloatingManage.initAdFloating(mutableListOf<Class<out Activity>>()) {
            try {
                // An unhandled action makes startActivity throw, and the exception is swallowed.
                root.context.startActivity(Intent(root.context.packageName + ".OPEN_VIP"))
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        }
    }

    //回到首页时按会员与广告开关刷新浮窗
    open fun initWebView(activity: Activity, root: View) {
        AdFloatingManage.update()
    }
}
