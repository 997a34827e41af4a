/*
 * Subclasses override enableLoading or loadingHost to turn off or replace the dialog. The default
 * host uses DialogX's static WaitDialog, which BaseApplication.initThirdParty initialises.
 */
package com.talrator.common.base

import androidx.lifecycle.ViewModel
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * ViewModel 基类，请求链默认显示加载框（enableLoading），由 loadingHost 显示和关闭
 */
open class BaseViewModel : ViewModel() {
    open var enableLoading: Boolean = true

    open val loadingHost: LoadingHost = object : LoadingHost {
        override fun showLoading() {
            WaitDialog.show("加载中...")
        }

        override fun hideLoading() {
            WaitDialog.dismiss()
        }
    }

    interface LoadingHost {
        fun showLoading()
        fun hideLoading()
    }
}
