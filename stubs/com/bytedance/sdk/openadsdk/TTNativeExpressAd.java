// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A banner: shown when its view is attached; "关闭" removes it and tells the dislike callback. */
public final class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) { this.context = context; }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) { dislike = cb; }

    public View getExpressAdView() {
        if (view == null) {
            view = PlaceholderAd.block(context, "横幅广告", PlaceholderAd.BANNER, 50, () -> {
                if (listener != null) listener.onAdShow(view, 1);
            }, () -> {
                PlaceholderAd.detach(view);
                if (dislike != null) dislike.onSelected(0, "关闭", false);
            });
        }
        return view;
    }

    public MediationBaseManager getMediationManager() { return PlaceholderAd.manager(); }

    public void destroy() { PlaceholderAd.detach(view); }
}
