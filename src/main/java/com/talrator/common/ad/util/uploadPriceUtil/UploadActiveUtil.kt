/*
 * Accumulates revenue across launches in MMKV under activeTotalMoney and sends each amount
 * together with that running total and the device and app fields. Ad impressions pass an amount
 * derived from ecpm along with their ad type, and VIP purchases pass the money directly as type
 * vip. setLocalData supplies the plan and account that are added when both are present.
 */
package com.talrator.common.ad.util.uploadPriceUtil

import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.talrator.common.ad.model.activeNew.ActiveData
import com.talrator.common.base.BaseActivity
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.ChannelUtil
import com.talrator.common.util.MmkvUtil

/**
 * 激活后的用户价值上报：每次广告展示或开通会员累计收益（跨启动保存），连同投放计划上报
 * （信息流渠道 feedFlow/reportUserInfo，其余 appMarket/reportAppMarketUserInfo）
 */
object UploadActiveUtil {

    var activeData: ActiveData? = null

    fun setLocalData(activeData: ActiveData) {
        this.activeData = activeData
    }

    fun uploadActive(context: BaseActivity<*, *>, atAdInfo: MediationAdEcpmInfo, adType: String) {
        // A non-numeric ecpm counts as 0.0; otherwise it is divided by 100000, so an ecpm of
        // 250000 reports 2.5.
        upload(context, adType, (atAdInfo.ecpm.toDoubleOrNull() ?: 0.0) / 100000)
    }

    fun uploadActive(context: BaseActivity<*, *>, money: Double) {
        upload(context, "vip", money)
    }

    private fun upload(context: BaseActivity<*, *>, adType: String, money: Double) {
        // The new total is stored before the request is launched, so it grows whatever the
        // request's outcome.
        val total = MmkvUtil.getDouble("activeTotalMoney") + money
        MmkvUtil.put("activeTotalMoney", total)
        val map = hashMapOf<String, Any>(
            "oaid" to AppConfig.oaid,
            "channel" to AppConfig.channel,
            "appName" to AppConfig.APP_NAME,
            "packageName" to context.packageName,
            "version" to AppUtils.getAppVersionCode(),
            "adType" to adType,
            "money" to money,
            "totalMoney" to total
        )
        val planId = activeData?.planId
        val accountId = activeData?.accountId
        // Both ids must be non-empty; if only one is present, neither is sent.
        if (!planId.isNullOrEmpty() && !accountId.isNullOrEmpty()) {
            map["planId"] = planId
            map["account"] = accountId
        }
        context.launchNetwork({
            if (ChannelUtil.isInformationFlow()) CommonRetrofitManager.commonApi.reportUserInfoUrl(map)
            else CommonRetrofitManager.commonApi.reportAppMarketUserInfoUrl(map)
        }) { it.noLoading().launch() }
    }
}
