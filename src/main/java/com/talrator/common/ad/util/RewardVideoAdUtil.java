/*
 * Loads and shows one rewarded video at a time through the ByteDance open ad SDK with mediation,
 * or opens a RewardWebAdDialog instead when the ad manager reports the Aliyun device status.
 * loadAd stores the caller's listener and activity, builds a slot from the placement id found by
 * name, and starts the request with the load listener. When the video is cached, the ad is kept in
 * mTTRewardVideoAd, the caller is told it loaded, and the interaction listener is attached to it.
 * showAd only works after the ad has arrived. A valid reward uploads its eCPM, and closing the ad
 * notifies the caller and destroys the mediation manager.
 */
package com.talrator.common.ad.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.talrator.common.ad.customAd.RewardWebAdDialog;
import com.talrator.common.ad.myinterface.RewardVideoExListener;
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil;
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.talrator.common.base.BaseActivity;
import com.talrator.common.manager.AdManager;
import com.talrator.common.util.AdUtils;

/**
 * State is shared across calls: each loadAd overwrites the placement, listener and activity that
 * later callbacks read, so only the latest request's caller receives events.
 */
public class RewardVideoAdUtil {
    private String scenarioId;
    private boolean isReward = false;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Null until the load listener delivers an ad; showAd refuses to show while it is null.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private String placementId;
    private RewardVideoExListener atRewardVideoExListener;
    private BaseActivity context;


    private static RewardVideoAdUtil instance;

    /**
     * Created lazily on first call, so every caller shares the same fields.
     */
    public static RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    public void loadAd(String name, BaseActivity context, RewardVideoExListener atRewardVideoExListener) {
        // When the flag is true no SDK request is made, and the listener, activity and placement
        // fields keep the values from the previous load.
        boolean aliyunDeviceStatus = AdUtils.Companion.getInstance().getAdManager().getAliyunDeviceStatus();
        if (aliyunDeviceStatus) {
            new RewardWebAdDialog(context, atRewardVideoExListener).show();
        } else {
            scenarioId = "";
            placementId = AdManager.Companion.getInstance().getPlacementId(name);
            this.atRewardVideoExListener = atRewardVideoExListener;
            this.context = context;
            // The mediation slot starts muted at volume 0.7, asks for bid-loss notifications, and
            // passes one custom data string to each of three networks.
            AdSlot mAdSlot = new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setOrientation(1)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true) // true无声，false有声，默认false
                            .setVolume(0.7f) // 0~1
                            .setBidNotify(true) // 开启透出成本竞败的广告失败通知
                            .setExtraObject("pangle", "pangleRewardCustomData")
                            .setExtraObject("gdt", "gdtRewardCustomData")
                            .setExtraObject("baidu", "baiduRewardCustomData")
                            .build())
                    .build();

            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
            // Must run before loadRewardVideoAd, because the first request would otherwise pass a
            // null listener.
            initListeners();
            mTTAdNative.loadRewardVideoAd(mAdSlot, mRewardVideoListener);
        }
    }

    /**
     * The argument is not used; the ad is shown on the activity stored by the last loadAd call.
     */
    public void showAd(Activity context) {
        if (mTTRewardVideoAd == null) {
            Log.i("rewardAd", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.showRewardVideoAd(this.context);
    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
                // A failed load is passed on as onRewardFailed with the SDK message, and any ad
                // stored earlier is kept.
                atRewardVideoExListener.onRewardFailed(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) { //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
                Log.i("Const.TAG", "reward load success");
                // Storing the ad here lets showAd work before caching finishes, but the caller is
                // only told of the load in the cached callback below.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("Const.TAG", "reward cached success 2");
                mTTRewardVideoAd = ad;
                atRewardVideoExListener.onRewardedVideoAdLoaded();
                // Attaching the interaction listener here routes close and reward events back to
                // the caller.
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
            }
        };


        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() { //激励视频广告页面展示
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() { //广告的下载bar点击回调
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onAdClose() { //激励视频广告关闭回调
                Log.i("Const.TAG", "reward close");
                // The caller hears onClose before the mediation manager is destroyed.
                atRewardVideoExListener.onClose();
                destroyAd();
            }

            @Override
            public void onVideoComplete() {//激励视频广告素材播放完成回调
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {//激励视频广告素材播放错误回调
                Log.i("Const.TAG", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // The caller gets the validity flag on every arrival; only a valid reward triggers
                // the eCPM upload.
                atRewardVideoExListener.onReward(isRewardValid);
                if (isRewardValid) {
                    printShowInfo();
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Sends the shown ad's eCPM to both upload utilities, tagged as a rewarded video, and returns
     * the eCPM string. Returns null when the SDK gives no mediation manager or no shown eCPM.
     */
    public String printShowInfo() {
        //在广告展示后获取该条广告聚合的详细信息
        MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                UpdateAdPriceUtil.INSTANCE.uploadPrice(context,showEcpm,"激励视频");
                UploadActiveUtil.INSTANCE.uploadActive(context,showEcpm,"激励视频");
                return showEcpm.getEcpm();
            }
        }
        return null;
    }

    /**
     * Only the mediation resources are released; the ad reference stays set.
     */
    public void destroyAd() {
        if (mTTRewardVideoAd != null) {
            if (mTTRewardVideoAd.getMediationManager() != null) {
                mTTRewardVideoAd.getMediationManager().destroy();
            }
        }
    }
}
