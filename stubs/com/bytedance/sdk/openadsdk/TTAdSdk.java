// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** init keeps the config; start answers success on the main thread once init has run. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean initialised;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private TTAdSdk() {}

    public static boolean init(Context context, TTAdConfig config) {
        initialised = context != null && config != null;
        return initialised;
    }

    public static void start(Callback callback) {
        PlaceholderAd.MAIN.post(() -> {
            if (initialised) callback.success(); else callback.fail(4000, "TTAdSdk.init was not called");
        });
    }

    public static boolean isSdkReady() {
        return initialised;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
