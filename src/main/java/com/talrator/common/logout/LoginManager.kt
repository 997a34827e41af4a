/*
 * Starts login, logout and account deletion from the top activity, but only when it is a
 * BaseActivity; otherwise each call does nothing. login shows the login dialog only to users who
 * are not logged in or are tourists, and passes the dialog's Boolean result to the optional
 * callback. logout and logoff call the common API without a loading indicator. On success, both
 * clear local user data, run the caller's UI update and then broadcast LOGIN_UPDATE. On error,
 * they show the server message if there is one.
 */
package com.talrator.common.logout

import com.talrator.common.base.BaseActivity
import com.talrator.common.ext.sendEvent
import com.talrator.common.ext.showToast
import com.talrator.common.manager.ActivityManager
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.LoginDialogUtils
import com.talrator.common.util.UserUtil

object LoginManager {
    fun login(action: ((Boolean) -> Unit)? = null) {
        (ActivityManager.getInstance().getTopActivity() as? BaseActivity<*, *>)?.let { activity ->
            if (!UserUtil.isLogin() || UserUtil.isTourists()) {
                LoginDialogUtils.getInstance()
                    .showLoginDialog(activity) { action?.invoke(it) }
            }
        }
    }


    fun logout(updateUI: () -> Unit) {
        (ActivityManager.getInstance().getTopActivity() as? BaseActivity<*, *>)?.let { activity ->
            activity.launchNetwork(
                api = {
                    CommonRetrofitManager.commonApi.logout(emptyMap())
                },
                block = { builder ->
                    builder
                        .success {
                            // Local user data is cleared before updateUI, so the callback sees the
                            // logged-out state.
                            UserUtil.loginOut()
                            updateUI()
                            "LOGIN_UPDATE".sendEvent()
                        }
                        .error { code, msg ->
                            msg?.showToast()
                        }
                        .noLoading()
                        .launch()
                }
            )
        }
    }

    /**
     * Same flow as logout, but calls deleteAccount.
     */
    fun logoff(updateUI: () -> Unit) {
        (ActivityManager.getInstance().getTopActivity() as? BaseActivity<*, *>)?.let { activity ->
            activity.launchNetwork(
                api = {
                    CommonRetrofitManager.commonApi.deleteAccount(emptyMap())
                },
                block = { builder ->
                    builder
                        .success {
                            UserUtil.loginOut()
                            updateUI()
                            "LOGIN_UPDATE".sendEvent()
                        }
                        .error { code, msg ->
                            msg?.showToast()
                        }
                        .noLoading()
                        .launch()
                }
            )
        }
    }
}
