package com.talrator.common.util

import com.talrator.common.base.BaseActivity
import com.talrator.common.model.QQData

/**
 * QQ 登录。本机没有 QQ SDK 与 QQ 客户端（AppChecker 也报告未安装），登录总是走失败回调
 */
object TencentLoginUtils {
    fun getInstance() = this

    fun login(activity: BaseActivity<*, *>, success: (QQData?) -> Unit, fail: () -> Unit) {
        fail()
    }
}
