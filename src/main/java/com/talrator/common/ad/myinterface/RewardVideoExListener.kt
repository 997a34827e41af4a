/*
 * RewardWebAdDialog calls onRewardFailed when there is no URL; otherwise it calls
 * onRewardedVideoAdLoaded, then onReward before onClose.
 */
package com.talrator.common.ad.myinterface

/**
 * 激励视频回调
 */
interface RewardVideoExListener {
    fun onRewardFailed(msg: String?)
    fun onRewardedVideoAdLoaded()
    fun onClose()
    fun onReward(isReward: Boolean)
}
