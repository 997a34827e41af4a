// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Shown when its view is attached; closes itself after the countdown, or at once on "关闭". */
public final class CSJSplashAd {
    private final Context context;
    private SplashAdListener listener;
    private View view;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) { this.context = context; }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.block(context, "开屏广告", PlaceholderAd.SPLASH, 0, () -> {
                if (listener != null) listener.onSplashAdShow(this);
                PlaceholderAd.MAIN.postDelayed(() -> close(2), PlaceholderAd.SPLASH_COUNTDOWN_MS);
            }, () -> close(1));
        }
        return view;
    }

    /** closeType 1: skipped, 2: countdown over. */
    private void close(int closeType) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }

    public MediationBaseManager getMediationManager() { return PlaceholderAd.manager(); }
}
