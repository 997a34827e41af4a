/*
 * Loads a rewarded video on the top page, shows it as soon as it has loaded, and maps listener
 * events onto block. It reports FAIL for a missing host or a load failure, SHOW once showAd is
 * called, and CLOSE with the latest reward flag.
 */
package com.talrator.common.manager

import com.talrator.common.ad.myinterface.RewardVideoExListener
import com.talrator.common.ad.util.RewardVideoAdUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.enums.AdShowStatusType

/**
 * 激励视频：在顶层页面加载并展示，block(类型, 关闭时是否已获得奖励)
 */
class RewardedVideoManager : AdBaseManager() {

    fun show(placement: String = "激励视频", block: (AdShowStatusType, Boolean) -> Unit) {
        // Only a BaseActivity can host the ad; any other top page, or none, fails at once without
        // loading.
        val activity = ActivityManager.getInstance().getTopActivity() as? BaseActivity<*, *>
        if (activity == null) {
            block(AdShowStatusType.FAIL, false)
            return
        }
        // One flag per show call; onReward overwrites it, so the last reported value is the one
        // passed with CLOSE.
        var rewarded = false
        val util = RewardVideoAdUtil.getInstance()
        util.loadAd(getPlacementName(activity.javaClass, placement), activity, object : RewardVideoExListener {
            override fun onRewardFailed(msg: String?) = block(AdShowStatusType.FAIL, false)

            override fun onRewardedVideoAdLoaded() {
                util.showAd(activity)
                block(AdShowStatusType.SHOW, false)
            }

            override fun onReward(isReward: Boolean) {
                rewarded = isReward
            }

            override fun onClose() = block(AdShowStatusType.CLOSE, rewarded)
        })
    }
}
