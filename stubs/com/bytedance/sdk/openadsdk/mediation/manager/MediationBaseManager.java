// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    /** The eCPM every ad of the stand-in reports (money = ECPM / 100000). */
    public static final String ECPM = "250000";
    private boolean destroyed;

    public MediationAdEcpmInfo getShowEcpm() { return destroyed ? null : new MediationAdEcpmInfo(ECPM); }

    public void destroy() { destroyed = true; }
}
