/*
 * Fetches the common configuration list for this package through the given view model, with no
 * loading indicator, and caches it in commonList. commonList is null until a request succeeds.
 */
package com.talrator.common.util

import com.talrator.common.base.BaseApplication
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.request
import com.talrator.common.model.CommonData
import com.talrator.common.net.CommonRetrofitManager

/**
 * 公共配置列表（app/common/list）
 */
object CommonDataListUtil {
    var commonList: List<CommonData>? = null

    fun getCommonList(vm: BaseViewModel) {
        vm.request {
            CommonRetrofitManager.commonApi.getCommonList(hashMapOf("packageName" to BaseApplication.context.packageName))
        }.success {
            commonList = it
        }.noLoading().launch()
    }
}
