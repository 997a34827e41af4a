/*
 * Loads the app's VIP products, picks a default selection, and turns the selected product into a
 * WeChat or Alipay order. getProduct fills vipDataList and lifetimeVipData and sets the shared
 * vipMoney. The order methods first go through VipManager's login step, then setIsDiscountMoney
 * and getOrderMap read that same state to set the price and goods id, so getProduct must have
 * finished before an order can name a product.
 */
package com.talrator.common.base

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.enums.PayType
import com.talrator.common.ext.gson
import com.talrator.common.ext.logD
import com.talrator.common.ext.request
import com.talrator.common.ext.toJson
import com.talrator.common.ext.toast
import com.talrator.common.manager.VipManager
import com.talrator.common.model.VipData
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AppConfig

abstract class BaseVipVM : BaseViewModel() {

    var lifetimeVipData: VipData? = null //终身会员
    var vipDataList = MutableLiveData<MutableList<VipData>>(mutableListOf()) //vip数据

    companion object {
        // Kept in the companion object, so every subclass instance shares one amount and the last
        // write wins.
        var vipMoney = 0.0
    }

    fun getProduct(lifetimeStr: String = "终身会员", block: (MutableList<VipData>) -> Unit) {
        request {
            val map = hashMapOf(
                "packageName" to AppUtils.getAppPackageName(),
                "channel" to AppConfig.channel,
                "oaid" to AppConfig.oaid,
            )
            CommonRetrofitManager.commonApi.getProductListUrl(map)
        }.success {
            // Default selection: the item named lifetimeStr is checked, else the first item, and
            // any item with firstShow == 1 is also checked and its price overrides.
            it?.let { list: MutableList<VipData> ->
                list.firstOrNull { v -> v.name == lifetimeStr }?.apply {
                    this.isCheck = true
                    // The JSON round trip through Gson makes lifetimeVipData a separate object
                    // from the list entry; if parsing throws, it stays null.
                    val toJson = this.toJson()
                    var obj: VipData? = null
                    try {
                        obj = gson.fromJson(toJson, VipData::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    lifetimeVipData = obj
                    vipMoney = this.price.toDouble()
                }
                // Runs only when no item matches lifetimeStr; with an empty list nothing is
                // checked and vipMoney keeps its old value.
                if (null == list.firstOrNull { v -> v.name == lifetimeStr } && list.isNotEmpty()) {
                    list[0].isCheck = true
                    vipMoney = list[0].price.toDouble()
                }
                // Example: with [lifetime at 298, B at 30 with firstShow 1], both end up checked
                // and vipMoney becomes 30.0.
                val autoRenewal = list.firstOrNull { v -> v.firstShow == 1 }
                if (autoRenewal != null) {
                    autoRenewal.isCheck = true
                    vipMoney = autoRenewal.price.toDouble()
                }
                vipDataList.value = list.toMutableList()
                block.invoke(list)
            }
        }.complete {
            logD("11:${if (it != null) it.toJson() else null}")
        }.launch()
    }

    /**
     * 创建微信订单
     */
    open fun createWxOrder(isDiscount: Boolean) {
        VipManager.getInstance().toLogin {
            request {
                setIsDiscountMoney(isDiscount)
                // payType 0 marks WeChat here and 1 marks Alipay below; vipMoney must be set
                // before the order so that pay() gets the matching amount.
                val orderMap = getOrderMap(isDiscount, 0)
                CommonRetrofitManager.commonApi.createOrder(orderMap)
            }.success {
                it?.payParams?.let { params ->
                    VipManager.getInstance().pay(PayType.WECHAT, params, vipMoney)
                }
            }.launch()
        }
    }

    /**
     * 创建支付宝订单
     * isNeedAliPay 为true时，vipGoodsId会传vipDataList集合里选中的id
     */
    open fun createAliOrder(
        isDiscount: Boolean,
        vipId: Long = 0,
        isNeedAliPay: Boolean = false,
        block: ((Boolean, Any?) -> Unit)? = null
    ) {
        VipManager.getInstance().toLogin {
            request {
                setIsDiscountMoney(isDiscount, isNeedAliPay)
                val orderMap = getOrderMap(isDiscount, 1, isNeedAliPay)
                CommonRetrofitManager.commonApi.createOrder(orderMap)
            }.success {
                when {
                    it == null -> {
                        toast("支付宝下单失败")
                    }
                    it.payParams == null -> {
                        toast("支付宝下单失败")
                    }
                    else -> {
                        // The payParams value is handed to the Alipay call as the order string.
                        startAlipay(it.payParams as String, block)
                    }
                }
            }.launch()
        }
    }

    /**
     * 设置支付金额
     * isNeedAliPay 为true时，取vipDataList集合里选中项的优惠价
     */
    protected fun setIsDiscountMoney(discount: Boolean, isNeedAliPay: Boolean = false) {
        // Discount without isNeedAliPay uses the lifetime discount price; isNeedAliPay uses the
        // checked item's discount price whatever discount is; otherwise the checked item's normal
        // price. Any missing item gives 0.0.
        vipMoney = when {
            (discount && !isNeedAliPay) -> {
                lifetimeVipData?.discountPrice ?: 0.0
            }
            isNeedAliPay -> {
                val firstOrNull = vipDataList.value?.firstOrNull { it.isCheck }
                firstOrNull?.discountPrice ?: 0.0
            }
            else -> {
                val firstOrNull = vipDataList.value?.firstOrNull { it.isCheck }
                firstOrNull?.price ?: 0.0
            }
        }
    }

    protected fun getOrderMap(
        isDiscount: Boolean,
        payType: Int,
        isNeedAliPay: Boolean = false
    ): Map<String, String> {
        val vipGoodsId = when {
            (isDiscount && !isNeedAliPay) -> {
                lifetimeVipData?.id
            }
            else -> {
                // When the ids are null, toString() sends the text "null" as vipGoodsId.
                vipDataList.value?.firstOrNull { it.isCheck }?.id
            }
        }
        return hashMapOf(
            "isDiscount" to isDiscount.toString(),
            "payType" to payType.toString(),
            "vipGoodsId" to vipGoodsId.toString(),
            "autoRenew" to "0",
            "isBuyAwardToken" to "true",
        )
    }

    /**
     * 调起支付宝
     */
    protected fun startAlipay(body: String, block: ((Boolean, Any?) -> Unit)? = null) {
        // Pays the amount left in vipMoney by the last setIsDiscountMoney call, and passes block
        // on to report the outcome.
        VipManager.getInstance().pay(PayType.ALIPAY, body, vipMoney, block)
    }
}
