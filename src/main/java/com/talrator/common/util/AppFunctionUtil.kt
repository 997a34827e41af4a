/*
 * Fetches the server's function list for this package name and caches it. It then finds entries
 * whose code equals the app name, an underscore and a type string. Every lookup returns null until
 * a request has succeeded. A matching entry together with a VIP token decides whether an activity
 * class is added to or removed from the interstitial and splash ad filters.
 */
package com.talrator.common.util

import androidx.fragment.app.FragmentActivity
import com.talrator.common.base.BaseApplication
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.request
import com.talrator.common.model.AppFunctionData
import com.talrator.common.net.CommonRetrofitManager

/***
 * APP功能工具类
 */
object AppFunctionUtil {

    /**
     * Computed once at object initialization. For example, app name "Foo" and type "x" give the
     * code "Foo_x".
     */
    val PRE_APP_NAME = AppConfig.APP_NAME + "_"

    var appFunctionList: List<AppFunctionData>? = null

    /**
     * 获取功能列表
     */
    fun getAppFunctionList(vm: BaseViewModel) {
        vm.request {
            CommonRetrofitManager.commonApi.getAppList(
                hashMapOf("packageName" to BaseApplication.context.packageName)
            )
        }.success {
            // A null response keeps the previously cached list instead of clearing it.
            if (it != null) {
                appFunctionList = it
            }
        }.launch()
    }


    fun getFunctionId(typeString: String): String? {
        // Uses the first matching entry. Returns null if the list is not loaded or nothing
        // matches.
        return appFunctionList?.find { it.code == PRE_APP_NAME + typeString }?.id
    }

    /**获取接口间隔时间*/
    fun getFunctionCycleTime(typeString: String): Long? {
        // An empty cycleTime gives null. Otherwise the value is parsed with toLong, so "30"
        // becomes 30L.
        return appFunctionList?.find { it.code == PRE_APP_NAME + typeString }?.cycleTime?.let {
            if (it.isEmpty()) null else it.toLong()
        }
    }

    /**会员添加对应屏蔽页面(插屏和开屏广告)*/
    fun addActivityFilter(typeString: String, aty: FragmentActivity) {
        // Both conditions are needed: the function must be registered for this type and the user
        // must hold a VIP token.
        if (getFunctionId(typeString) != null && UserUtil.isHaveVipToken()) {
            AdUtils.instance.insertAdFilters.addFilter { aty::class.java }
            AdUtils.instance.splashAdFilters.addFilter { aty::class.java }
        }
    }

    /**会员移除对应屏蔽页面(插屏和开屏广告)*/
    fun removeActivityFilter(typeString: String, aty: FragmentActivity) {
        // Checks the same two conditions again at the time of removal, not the ones that held when
        // the filter was added.
        if (getFunctionId(typeString) != null && UserUtil.isHaveVipToken()) {
            AdUtils.instance.insertAdFilters.removeFilter { aty::class.java }
            AdUtils.instance.splashAdFilters.removeFilter { aty::class.java }
        }
    }
}
