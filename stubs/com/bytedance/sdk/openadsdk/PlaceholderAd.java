// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * The placeholder every load fills with: a solid block with a word on it and a "关闭" control.
 * Every shown ad reports the eCPM stated in MediationBaseManager.ECPM; a splash closes itself after
 * SPLASH_COUNTDOWN_MS.
 */
final class PlaceholderAd {
    static final long SPLASH_COUNTDOWN_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int SPLASH = 0xFFE65100, INTERSTITIAL = 0xFF6A1B9A, REWARD = 0xFF2E7D32,
            BANNER = 0xFF1565C0, FEED = 0xFF00838F;

    private PlaceholderAd() {}

    /** A manager reporting ECPM; isExpress: the stand-in renders every feed ad itself. */
    static MediationNativeManager manager() {
        return new MediationNativeManager();
    }

    /** onShown runs once, when the block is attached to a window; onClose when "关闭" is tapped. */
    static FrameLayout block(Context c, String word, int color, int minHeightDp, Runnable onShown, Runnable onClose) {
        FrameLayout f = new FrameLayout(c);
        f.setBackgroundColor(color);
        f.setMinimumHeight((int) (minHeightDp * c.getResources().getDisplayMetrics().density));
        TextView t = new TextView(c);
        t.setText(word);
        t.setTextColor(Color.WHITE);
        t.setTextSize(22);
        f.addView(t, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(c);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x66000000);
        close.setPadding(20, 8, 20, 8);
        close.setOnClickListener(v -> onClose.run());
        f.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        f.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean shown;
            @Override public void onViewAttachedToWindow(View v) {
                if (!shown) { shown = true; onShown.run(); }
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
        return f;
    }

    static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    /** Full-screen ads go over the activity's content. */
    static void cover(android.app.Activity a, View v) {
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(v, new FrameLayout.LayoutParams(-1, -1));
    }
}
