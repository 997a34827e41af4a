/*
 * Loads one banner ad into a container the caller supplies, and reports the price of each banner
 * that is shown. loadBannerAd stores the activity and container in the shared instance. When
 * AdManager reports the SDK closed, it hides the container and stops; otherwise it maps the
 * placement to a code id and calls loadFeedAd. The load callback destroys the previous banner,
 * keeps the first ad returned, and calls showFeedAd, which attaches the listeners and puts the
 * ad's view in the container. When the banner is shown, printShowInfo passes its mediation eCPM to
 * the price and activity upload helpers.
 */
package com.talrator.common.ad.util;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil;
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.talrator.common.base.BaseActivity;
import com.talrator.common.manager.AdManager;

import java.util.List;

/**
 * One shared instance holds the activity, container and current ad, so each loadBannerAd call
 * replaces the targets that callbacks from earlier requests will also use.
 */
public class BannerAdUtil {

    /**
     * Public and overwritten by each loadBannerAd call with the code id for its placement, so a
     * request never goes out with the initial value.
     */
    public String mMediaId = "YOUR_CODE_ID";
    private FrameLayout mBannerContainer;

    private static BannerAdUtil instance;

    private BaseActivity<?, ?> activity;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BannerAdUtil getInstance(){
        if (instance == null){
            instance = new BannerAdUtil();
        }
        return instance;
    }

    public void loadBannerAd(BaseActivity<?, ?> activity,String placement, FrameLayout mBannerContainer) {
        this.mBannerContainer = mBannerContainer;
        this.activity = activity;
        // The fields are stored before this check, so even a call made while the SDK is closed
        // becomes the current container and activity.
        if (!AdManager.Companion.getInstance().isSdkOpen()) {
            mBannerContainer.setVisibility(View.GONE);
            return;
        }
        mBannerContainer.setVisibility(View.VISIBLE);
        mMediaId = AdManager.Companion.getInstance().getPlacementId(placement);
        loadFeedAd();
    }

    private void loadFeedAd() {
        // Asks for a banner of 320 by 45 dp, converted to pixels for this activity by
        // UIUtils.dp2px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.dp2px(activity, 320), UIUtils.dp2px(activity, 45))
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // The listeners are rebuilt before each request; they read the shared fields when they
        // fire, not when they are created.
        initListeners();
        adNativeLoader.loadBannerExpressAd(adSlot, mBannerListener);
    }

    private TTNativeExpressAd mBannerAd;

    /**
     * Reached only from the load callback, after mBannerAd has been set, so the else branch only
     * logs.
     */
    private void showFeedAd() {
        if (mBannerAd != null) {
            //设置广告互动监听回调
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            //设置dislike弹窗
            mBannerAd.setDislikeCallback(activity, mDislikeCallback);
            View bannerView = mBannerAd.getExpressAdView();
            // Clearing the container before adding keeps at most one banner view in it after
            // repeated loads.
            if (bannerView != null && mBannerContainer != null) {
                //把Banner View 添加到容器中
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
            }
        } else {
            Log.d("bannerAD", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }

    /**
     * Assigned by initListeners, which must run before loadBannerExpressAd so that the request
     * gets a listener that is not null.
     */
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("bannerAD", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("bannerAD", "banner load success");
                    // Only the first ad is used and any others are ignored. The previous banner is
                    // destroyed, and this one becomes the banner that printShowInfo and destroyAd
                    // act on.
                    destroyAd();
                    mBannerAd = ads.get(0);
                    showFeedAd();
                } else {
                    Log.d("bannerAD", "banner load success, but list is null");
                }
            }
        };

        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("bannerAD", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("bannerAD", "banner showed");
                printShowInfo();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("bannerAD", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("bannerAD", "banner render success");
            }
        };

        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("bannerAD", "banner closed");

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }

    /**
     * Reads the eCPM of the ad that was actually shown from its mediation manager; nothing is
     * uploaded when either the manager or the eCPM is null.
     */
    public void printShowInfo(){

        MediationBaseManager mMediationManager = mBannerAd.getMediationManager();
        if (mMediationManager != null){
            MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
            if (showEcpm != null){
                UpdateAdPriceUtil.INSTANCE.uploadPrice(activity, showEcpm,"Banner");
                UploadActiveUtil.INSTANCE.uploadActive(activity, showEcpm,"Banner");
            }
        }

    }

    /**
     * Public so that callers can release the current banner too; it calls destroy on the ad but
     * leaves mBannerAd pointing at it.
     */
    public void destroyAd(){
        if (mBannerAd != null){
            mBannerAd.destroy();
        }
    }

}
