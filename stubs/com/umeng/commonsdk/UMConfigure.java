// Stand-in for Umeng common SDK (the served package's bytecode fails verification under Robolectric): called members only.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Keeps the key and channel it is given; no statistics are sent. No OAID provider runs on this host, so
 * getOaid answers an empty OAID on a background thread, as the SDK does on a device without one.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String sAppkey;
    public static String sChannel;
    public static boolean isInit;

    private UMConfigure() {}

    public static void preInit(Context context, String appKey, String channel) {
        sAppkey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        isInit = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Thread(() -> listener.onGetOaid(""), "umeng-oaid").start();
    }
}
