// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() { return "原生广告"; }

    public String getDescription() { return "广告"; }

    /** For self-rendered views: shown when the container is attached, clicks go to the listener. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener l) {
        if (container.isAttachedToWindow()) l.onAdShow(this);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); l.onAdShow(TTNativeAd.this); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClicked(x, this));
        for (View v : creativeViews) v.setOnClickListener(x -> l.onAdCreativeClick(x, this));
    }
}
