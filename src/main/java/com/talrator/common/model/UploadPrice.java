/*
 * Mutable record of one ad price report. It holds the app version, ad platform, ad name, channel,
 * phone model, package and app name, oaid, unit price and a show id, each with a getter and setter
 * and no validation.
 */
package com.talrator.common.model;

/**
 * Fields default to 0, 0.0 or null until they are set, so a report sent without every setter being
 * called carries those defaults.
 */
public class UploadPrice {

    private int version;//版本号

    private String adType;//广告平台

    private String adBrand;//广告名

    private String channel;//渠道

    private String iphoneName;//手机型号

    private String iphoneNumber;

    private String packageName;//包名

    private String appName;//app名字

    private String oaid;//oaid码

    /**
     * Kept as a double, so prices are binary floating-point values rather than exact decimals.
     */
    private double money;//单价

    private String showId;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdBrand() {
        return adBrand;
    }

    public void setAdBrand(String adBrand) {
        this.adBrand = adBrand;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIphoneName() {
        return iphoneName;
    }

    public void setIphoneName(String iphoneName) {
        this.iphoneName = iphoneName;
    }

    public String getIphoneNumber() {
        return iphoneNumber;
    }

    public void setIphoneNumber(String iphoneNumber) {
        this.iphoneNumber = iphoneNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
