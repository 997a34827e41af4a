/*
 * Loads and shows one full-screen video ad shared by all activities, tracking request and show
 * state in three flags. loadAd records the caller's simple class name, its listener, its context
 * and the code id. It then returns at once while a request is in flight, shows a cached ad that
 * has not yet been used, or starts a new request. The cached callback stores the ad and tells the
 * listener that it loaded. showInterstitialFullAd plays the ad only when the name last passed to
 * topActivity belongs to an activity that called loadAd. Closing the ad resets the flags, notifies
 * the listener and destroys the ad.
 */
package com.talrator.common.ad.util;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.talrator.common.ad.myinterface.InterstitialAdListener;
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil;
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.talrator.common.base.BaseActivity;
import com.talrator.common.manager.AdManager;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAdUtil {
    private static InterstitialAdUtil instance;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * isLoading is set when a request starts and cleared only by onError and onAdClose, so a
     * successful load leaves it true until the ad closes.
     */
    private boolean isLoading = false;
    /**
     * isShow is true from a close until the next request or cached ad; isUse marks a cached ad
     * that has already been passed to show.
     */
    private boolean isShow = false;
    public boolean isUse = false;
    private String scenarioId, placementId;
    /**
     * These count shows in onAdShow; with showTimes at 1, each show moves adShowTimes from 0 to 1
     * and straight back to 0.
     */
    private int showTimes = 1;
    private int adShowTimes = 0;
    private InterstitialAdListener interstitialAdListener;
    private BaseActivity context;
    /**
     * Simple class names of every activity that has called loadAd; no code here removes an entry.
     */
    private Set<String> activityNames = new HashSet<>();
    private String topActivity;

    public static InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    public void loadAd(BaseActivity loadContext, String placement, boolean isForce, InterstitialAdListener adListener) {
        // The name is added before the isLoading check, so even a call that returns early makes
        // its activity one that can show the ad.
        String name = loadContext.getClass().getSimpleName();
        activityNames.add(name);
        this.interstitialAdListener = adListener;
        // The listener and context are replaced on every call, so callbacks from an earlier
        // request report to the latest caller.
        this.scenarioId = "";
        this.context = loadContext;
        this.placementId = AdManager.Companion.getInstance().getPlacementId(placement);
        //防止重复加载
        if (isLoading) {
            Log.e("interstitial", "正在加载，返回");
            return;
        }

        // Reuses a held ad only when it has not been shown since it was cached (isShow false) and
        // has not already been passed to show (isUse false).
        if (!isShow && mTTFullScreenVideoAd != null && !isUse) {
            //需要判断功能返回要不要调用，不然在多次请求的情况下会一直调用
            isUse = true;
            Log.e("interstitial", "调用展示");
            showInterstitialFullAd();
            return;
        }
        Log.e("interstitial", "开始加载");
        // Cleared before the request so that the ad cached from it counts as not yet shown.
        isShow = false;
        //加载广告
        isLoading = true;
        // The mediation slot asks for muted playback at volume 0.7 with bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setOrientation(1) //必填参数，期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true)
                        .setVolume(0.7F).setBidNotify(true).build())
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(loadContext);
        initListeners();
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * Plays nothing unless an ad is held and the current top activity's name is in activityNames;
     * when topActivity is still null, no name equals it and nothing plays.
     */
    public void showInterstitialFullAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d("interstitialFullAd", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        Log.e("topActivitiy", new Gson().toJson(activityNames));
        boolean contains = false;
        for (String name : activityNames) {
            if (name.equals(topActivity)) {
                contains = true;
                break;
            }
        }
        if (contains){
            //设置广告交互监听回调
            mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
            // Shows the ad in the activity stored by the latest loadAd, which need not be the one
            // named by topActivity.
            mTTFullScreenVideoAd.showFullScreenVideoAd(context);
        }
    }

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    private void initListeners() {

        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoading = false;
                isShow = false;
                Log.d("interstitialFullAd", "InterstitialFull onError code = " + code + " msg = " + message);
                // Both flags are cleared first, so the next loadAd starts a new request; the
                // listener called is the one from the latest loadAd.
                interstitialAdListener.adLoadFail();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("interstitialFullAd", "InterstitialFull onFullScreenVideoLoaded");
                // The ad is stored as soon as it loads, but the listener hears about it only once
                // the video is cached.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("interstitialFullAd", "InterstitialFull onFullScreenVideoCached1");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // A newly cached ad starts as neither shown nor used, which makes it eligible for
                // the reuse branch in loadAd.
                isShow = false;
                isUse = false;
                Log.d("interstitialFullAd", "InterstitialFull onFullScreenVideoCached2");
                mTTFullScreenVideoAd = ad;
                interstitialAdListener.adLoaded();
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Runs while the ad is still held, because mTTFullScreenVideoAd is cleared only
                // later, in onAdClose.
                printShowInfo();
                Log.e("interstitial1", "onInterstitialAdShow");
                adShowTimes++;
                if (adShowTimes == showTimes) {
                    adShowTimes = 0;
                }
                Log.d("interstitialFullAd", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("interstitialFullAd", "InterstitialFull onAdVideoBarClick");
            }

            // isShow set to true makes the next loadAd skip the cached-ad branch and request
            // again. destroy releases the mediation manager and drops the shown ad.
            @Override
            public void onAdClose() {
                isUse = false;
                isShow = true;
                isLoading = false;
                Log.d("interstitialFullAd", "InterstitialFull onAdClose");
                interstitialAdListener.adClose();
                destroy();
            }

            @Override
            public void onVideoComplete() {
                Log.d("interstitialFullAd", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("interstitialFullAd", "InterstitialFull onSkippedVideo");
            }
        };
    }

    public void printShowInfo() {
        MediationBaseManager mMediationManager = mTTFullScreenVideoAd.getMediationManager();
        if (mMediationManager != null) {
            MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
            if (showEcpm != null) {
                UpdateAdPriceUtil.INSTANCE.uploadPrice(context, showEcpm, "插屏");
                UploadActiveUtil.INSTANCE.uploadActive(context, showEcpm, "插屏");
            }
        }
    }

    /**
     * Stores the name a caller gives for the activity now in the foreground; this value alone
     * decides whether showInterstitialFullAd plays the ad.
     */
    public void topActivity(String activity_name){
        this.topActivity = activity_name;
        Log.e("topActivitiy",topActivity);
    }

    public void destroy() {

        // The mediation manager is destroyed and the reference dropped, so a later loadAd never
        // shows this ad again.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        mTTFullScreenVideoAd = null;

    }

}
