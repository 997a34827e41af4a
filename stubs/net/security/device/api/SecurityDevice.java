// Stand-in for the Aliyun device-risk SDK (not served by any registry): only the members the app calls.
package net.security.device.api;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

/** init always succeeds (code 10000); the token is derived from the device id. */
public final class SecurityDevice {
    public static final int NO_IDENTIFY_DEVICE_DATA = 1;
    private static final int SUCCESS = 10000;
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private volatile String deviceId;

    public interface SecurityInitListener {
        void onInitFinish(int code);
    }

    public static final class SecurityToken {
        public final int code;
        public final String token;

        SecurityToken(int code, String token) { this.code = code; this.token = token; }
    }

    private SecurityDevice() {}

    public static SecurityDevice getInstance() { return INSTANCE; }

    public void initWithOptions(Context context, String key, Map<String, String> options, SecurityInitListener l) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
        l.onInitFinish(SUCCESS);
    }

    /** Null before a successful init. */
    public SecurityToken getDeviceToken() {
        String id = deviceId;
        if (id == null) return null;
        return new SecurityToken(SUCCESS, "dt_" + Integer.toHexString((id + "|aliyun").hashCode()) + id);
    }
}
