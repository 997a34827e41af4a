/*
 * Shows interstitial ads through AdUtils' insertAdManager in one of two modes, chosen from
 * AdManager's ad config. One mode is a single showDouble call; the other shows again after each
 * close, waiting a configured interval each time.
 */
package com.talrator.common.ad.biz

import androidx.lifecycle.LifecycleCoroutineScope
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.manager.AdManager
import com.talrator.common.util.AdUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BizAdManager {
    fun stayInsertAd(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch() {
            val stayAdSwitch = AdManager.getInstance().adList?.firstOrNull { it.name =="停留插屏是否展示" }

            // The repeating mode needs the switch entry to exist with appStatus and status both
            // equal to 1. A null list or a missing entry falls back to one show.
            if(stayAdSwitch!=null&&stayAdSwitch.appStatus == 1&&stayAdSwitch.status == 1) {
                showStay(lifecycleScope)
            }else{
                showOnce()
            }
        }

    }

    private fun showOnce() {
        AdUtils.getInstance().insertAdManager.showDouble(block = {})
    }

    private fun showStay(lifecycleScope: LifecycleCoroutineScope) {
        AdUtils.getInstance().insertAdManager.showDouble(block = {
            if (it == AdShowStatusType.CLOSE) {
                // Running on the lifecycle scope means the pending wait and the next show are
                // cancelled when that scope ends.
                lifecycleScope.launch {
                    //时间间隔
                    val interval =
                        AdManager.getInstance().adList?.firstOrNull { it.name == "停留插屏间隔时长" }?.adNo?.toLongOrNull()
                            ?: (10 * 1000L)
                    delay(interval)
                    showStay(lifecycleScope)
                }

            }
        })
    }



}
