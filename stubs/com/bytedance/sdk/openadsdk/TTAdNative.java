// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

/**
 * Every load answers on the main thread: a slot without a code id fails (40006), any other fills
 * with a placeholder ad.
 */
public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    /**
     * Only a null or empty code id fails a load here; the real SDK loads ads over the network and
     * can fail for other reasons too.
     */
    private static boolean empty(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    private static final String NO_CODE = "ad slot code id is empty";

    /**
     * The timeout is ignored in this stub; the real SDK uses it to bound how long the splash load
     * may wait.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        PlaceholderAd.MAIN.post(() -> {
            if (empty(slot)) { l.onSplashLoadFail(new CSJAdError(40006, NO_CODE)); return; }
            CSJSplashAd ad = new CSJSplashAd(context);
            l.onSplashLoadSuccess(ad);
            l.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        PlaceholderAd.MAIN.post(() -> {
            if (empty(slot)) l.onError(40006, NO_CODE);
            else l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        PlaceholderAd.MAIN.post(() -> {
            if (empty(slot)) { l.onError(40006, NO_CODE); return; }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        PlaceholderAd.MAIN.post(() -> {
            if (empty(slot)) { l.onError(40006, NO_CODE); return; }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        PlaceholderAd.MAIN.post(() -> {
            if (empty(slot)) l.onError(40006, NO_CODE);
            else l.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context)));
        });
    }
}
