/*
 * Reports ad and purchase revenue to the backend. setLocalData caches an ActiveData that both
 * uploadPrice overloads read. Each overload builds the same app and device map, adds plan fields
 * from the cache when they are present, and posts it through the calling activity's launchNetwork.
 * ChannelUtil.isInformationFlow picks between userIncomeReport and recordUrl. Calling setLocalData
 * before an upload is what lets planId and account appear in the report.
 */
package com.talrator.common.ad.util.uploadPriceUtil

import com.android.base.R
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.talrator.common.ad.model.activeNew.ActiveData
import com.talrator.common.base.BaseActivity
import com.talrator.common.ext.logD
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.ArithmeticUtils
import com.talrator.common.util.ChannelUtil
import com.talrator.common.util.PackageUtils
import com.talrator.common.util.SPUtils
import com.talrator.common.util.SystemUtil

object UpdateAdPriceUtil {

    /**
     * Shared mutable state that stays null until setLocalData runs; while it is null, uploads
     * carry no plan fields.
     */
    var activeData: ActiveData? = null

    fun setLocalData(activeData: ActiveData) {
        this.activeData = activeData
        // When keyInfoByTypeMap is null, the data is still cached but ltvTime is never stamped.
        if (activeData.keyInfoByTypeMap == null) return
        val ltvTime = SPUtils.getParam("ltvTime", 0L) as Long
        // The timestamp is written only while the stored value is the 0L default, so the first
        // stamp persists through later calls.
        if (ltvTime==0L){
            SPUtils.setParam("ltvTime",System.currentTimeMillis())
        }

    }


    fun uploadPrice(context: BaseActivity<*, *>, atAdInfo: MediationAdEcpmInfo, adType: String) {
        val ecpm = atAdInfo.ecpm
        val money = ArithmeticUtils.div(ecpm.toDouble(), 100000.0)
        val map = hashMapOf(
            "adBrand" to atAdInfo.sdkName,
            "adType" to atAdInfo.ritType,
            "appName" to context.getString(R.string.app_name),
            "channel" to AppConfig.channel,
            "iphoneName" to SystemUtil.getDeviceBrand(),
            "iphoneNumber" to SystemUtil.getSystemModel(),
            "money" to money,
            "oaid" to AppConfig.oaid,
            "packageName" to PackageUtils.getPackageName(context),
            "version" to PackageUtils.getVersionCode(context),
        )

        // Both ids must be non-null and non-empty; if either fails, neither key is added. The
        // account id is sent under the key "account".
        if (activeData != null && activeData?.planId != null && activeData?.planId != "" && activeData?.accountId != null && activeData?.accountId != "") {
            map.put("planId", activeData!!.planId)
            map.put("account", activeData!!.accountId)
        }


        // The same map goes to userIncomeReport for information-flow channels and to recordUrl
        // otherwise.
        if (ChannelUtil.isInformationFlow()) {
            context.apply {
                launchNetwork({
                    CommonRetrofitManager.commonApi.userIncomeReport(map)
                }, {
                    it.launch()
                })
            }
        } else {
            context.apply {
                launchNetwork({
                    CommonRetrofitManager.commonApi.recordUrl(map)
                }, {
                    it.launch()
                })
            }
        }
    }

    /**
     * Reports a purchase amount. It first persists the amount under paySuccessMoney, then sends a
     * fixed "vip" adType with an empty adBrand.
     */
    fun uploadPrice(context: BaseActivity<*, *>, money: Double) {
        // Stored as a Float, so the saved value can lose precision that the uploaded Double keeps.
        SPUtils.setParam("paySuccessMoney", money.toFloat())
        logD("paySuccessMoney 1:" + money.toFloat())
        val map = hashMapOf(
            "adBrand" to "",
            "adType" to "vip",
            "appName" to context.getString(R.string.app_name),
            "channel" to AppConfig.channel,
            "iphoneName" to SystemUtil.getDeviceBrand(),
            "iphoneNumber" to SystemUtil.getSystemModel(),
            "money" to money,
            "oaid" to AppConfig.oaid,
            "packageName" to PackageUtils.getPackageName(context),
            "version" to PackageUtils.getVersionCode(context),
        )

        if (activeData != null && activeData?.planId != null && activeData?.planId != "" && activeData?.accountId != null && activeData?.accountId != "") {
            map.put("planId", activeData!!.planId)
            map.put("account", activeData!!.accountId)
        }

        if (ChannelUtil.isInformationFlow()) {
            context.apply {
                launchNetwork({
                    CommonRetrofitManager.commonApi.userIncomeReport(map)
                }, {
                    it.launch()
                })
            }
        } else {
            context.apply {
                launchNetwork({
                    CommonRetrofitManager.commonApi.recordUrl(map)
                }, {
                    it.launch()
                })
            }
        }
    }


}
