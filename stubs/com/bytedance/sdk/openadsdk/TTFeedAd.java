// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** A native (feed) ad rendered by the stand-in: render() hands over the view, shown when attached. */
public final class TTFeedAd extends TTNativeAd {
    private final Context context;
    private MediationExpressRenderListener listener;
    private View view;

    TTFeedAd(Context context) { this.context = context; }

    public void uploadDislikeEvent(String event) {}

    public MediationNativeManager getMediationManager() { return PlaceholderAd.manager(); }

    public void setExpressRenderListener(MediationExpressRenderListener l) { listener = l; }

    public void render() {
        View v = getAdView();
        PlaceholderAd.MAIN.post(() -> {
            if (listener != null) listener.onRenderSuccess(v, -1, -2, true);
        });
    }

    public View getAdView() {
        if (view == null) {
            view = PlaceholderAd.block(context, "原生广告", PlaceholderAd.FEED, 80, () -> {
                if (listener != null) listener.onAdShow();
            }, () -> PlaceholderAd.detach(view));
        }
        return view;
    }

    public void destroy() { PlaceholderAd.detach(view); }
}
