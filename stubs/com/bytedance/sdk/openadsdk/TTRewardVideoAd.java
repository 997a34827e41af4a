// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A reward video: covers the activity; "关闭" completes it, verifies the reward, then closes. */
public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }

    TTRewardVideoAd() {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { listener = l; }

    public void showRewardVideoAd(Activity activity) {
        View[] v = new View[1];
        v[0] = PlaceholderAd.block(activity, "激励视频", PlaceholderAd.REWARD, 0, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            PlaceholderAd.detach(v[0]);
            if (listener == null) return;
            // Here tapping 关闭 reports a finished video and a granted reward at once; the real SDK
            // plays a video and reports completion and reward from that playback.
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
        PlaceholderAd.cover(activity, v[0]);
    }

    public MediationBaseManager getMediationManager() { return PlaceholderAd.manager(); }
}
