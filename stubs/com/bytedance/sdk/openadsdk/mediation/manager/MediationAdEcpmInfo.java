// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The eCPM of a shown ad; the stand-in's value is stated in MediationBaseManager.ECPM. */
public final class MediationAdEcpmInfo {
    private final String ecpm;

    public MediationAdEcpmInfo(String ecpm) { this.ecpm = ecpm; }

    public String getEcpm() { return ecpm; }

    public String getSdkName() { return "pangle"; }

    public String getRitType() { return "stand-in"; }
}
