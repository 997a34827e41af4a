/*
 * Keeps the signed-in user's session in MMKV, with the parsed LoginInfo cached in memory.
 * getUserInfo fills the cache from the stored JSON on first use, and setUserInfo updates both the
 * cache and storage. The token, phone, login and tourist checks all read through getUserInfo. VIP
 * and ad-free flags are stored as MMKV booleans, while vipToken lives only in memory. getVipData
 * refreshes all three from the server, and loginOut clears them together with the session.
 */
package com.talrator.common.util

import com.blankj.utilcode.util.GsonUtils
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.request
import com.talrator.common.model.LoginInfo
import com.talrator.common.model.VipUserInfo
import com.talrator.common.net.CommonRetrofitManager
import com.tencent.mmkv.MMKV

object UserUtil {
    /**
     * Created on first access, so MMKV must already be initialized before any member here touches
     * storage.
     */
    private val kv: MMKV by lazy { MMKV.defaultMMKV() }
    var limitToken: Int = 0
    /**
     * Held only in memory, so it resets to 0 on process restart until getVipData runs again.
     */
    var vipToken: Int = 0

    fun getToken(): String {
        return getUserInfo()?.accessToken ?: ""
    }

    @get:JvmName("tokenOf")
    val token: String get() = getToken()

    private var user: LoginInfo? = null

    @get:JvmName("userInfoOf")
    val userInfo: LoginInfo? get() = getUserInfo()

    fun isVip() = kv.decodeBool("isVip", false)
    fun setVip(vip: Boolean) {
        kv.encode("isVip", vip)
    }
    fun isFreeAd() = kv.decodeBool("isFreeAd", false)
    fun setFreeAd(freeAd: Boolean) {
        kv.encode("isFreeAd", freeAd)
    }
    fun isLogin(): Boolean {
        // A session counts as logged in only when both userId and accessToken are non-empty; a
        // missing user object or token gives false.
        return !getUserInfo()?.user?.userId.isNullOrEmpty() && !getUserInfo()?.accessToken.isNullOrEmpty()
    }

    fun setLogin(value: Boolean) {
    }

    fun getPhone(): String? {
        return getUserInfo()?.user?.phone
    }

    fun setPhone(value: String?) {
    }

    fun getUserInfo(): LoginInfo? {
        // A null parse result is also cached as null, so the next call parses the stored JSON
        // again.
        return user ?: GsonUtils.fromJson(kv.decodeString("userInfo", ""), LoginInfo::class.java).also { user = it }
    }

    fun setUserInfo(value: LoginInfo?) {
        user = value
        kv.encode("userInfo", GsonUtils.toJson(user))
    }

    fun isTourists(): Boolean {
        return getUserInfo()?.user?.loginChannel == "YK"
    }

    /**
     * limitToken is left unchanged, so isHaveVipToken still compares against the old threshold.
     */
    fun loginOut(){
        kv.remove("userInfo")
        setVip(false)
        user = null
        vipToken = 0;
        setFreeAd(false)
    }

    fun checkLogin(activity: BaseActivity<*, *>, loginSuccess: () -> Unit) {
        if (isLogin()) {
            loginSuccess()
        } else {
            LoginDialogUtils.getInstance().showLoginDialog(activity, "") {
                loginSuccess()
            }
        }
    }

    fun checkLoginWithStr(activity: BaseActivity<*, *>, mustLoginStr: String, loginSuccess: () -> Unit) {
        if (isLogin()) {
            loginSuccess()
        } else {
            LoginDialogUtils.getInstance().showLoginDialog(activity, mustLoginStr){
                loginSuccess()
            }
        }
    }

    fun getVipData(vm: BaseViewModel, success: (vipInfo: VipUserInfo?) -> Unit) {
        // When logged out, the server is not called and the success callback never runs.
        if (!isLogin()) return
        request(vm) { CommonRetrofitManager.commonApi.getUserVipStatus() }.success {
            if (it==null) {
                setVip(false)
                vipToken = 0
                setFreeAd(false)
            } else {
                setVip(it.isVip)
                vipToken = it.userToken
                // The ad-free flag needs both VIP status and an empty freeAdverTypes; for example,
                // a VIP with one entry gets false.
                setFreeAd(it.isVip && it.freeAdverTypes.isEmpty())
            }
            success(it)
        }.noLoading().launch()
    }
    fun isHaveVipToken():Boolean{
        // The comparison is strict: vipToken 5 with limitToken 5 returns false.
        return vipToken > limitToken
    }
    fun isNotVipAndSdkOpen() = !isVip() && AdUtils.getInstance().adManager.isSdkOpen
}
