// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** An interstitial: covers the activity, shown when attached, closed by "关闭". */
public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { listener = l; }

    public void showFullScreenVideoAd(Activity activity) {
        View[] v = new View[1];
        v[0] = PlaceholderAd.block(activity, "插屏广告", PlaceholderAd.INTERSTITIAL, 0, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            PlaceholderAd.detach(v[0]);
            if (listener != null) listener.onAdClose();
        });
        PlaceholderAd.cover(activity, v[0]);
    }

    public MediationBaseManager getMediationManager() { return PlaceholderAd.manager(); }
}
