/*
 * Sends logout and account-deletion requests and hands each response to the view through its own
 * LiveData. Both methods build the same chain: request wraps the API call with an empty parameter
 * map, error shows any server message as a toast, and success clears the local session before
 * posting.
 */
package com.ixrotra.mmait.ui.mine

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.request
import com.talrator.common.ext.showToast
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.UserUtil

class MineVM: BaseViewModel() {

    val logoutLiveData = MutableLiveData<Any>()
    val logoffLiveData = MutableLiveData<Any>()

    fun doLogout() {
        request {
            CommonRetrofitManager.commonApi.logout(mapOf())
        }.error { code, message ->
            message?.let { showToast(it) }
        }.success {
            // success process
            UserUtil.loginOut()
            // The local session is cleared first, so observers of this value already see a
            // logged-out user.
            logoutLiveData.value = it
        }.launch()
    }

    fun doLogoff() {
        request {
            CommonRetrofitManager.commonApi.deleteAccount(mapOf())
        }.error { code, message ->
            message?.let { showToast(it) }
        }.success {
            // success process
            UserUtil.loginOut()
            // As in doLogout, UserUtil.loginOut runs before observers are notified.
            logoffLiveData.value = it
        }.launch()
    }
}
