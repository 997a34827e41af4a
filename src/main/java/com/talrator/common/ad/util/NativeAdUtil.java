/*
 * Loads one feed ad into a container the caller supplies, handling both express ads and
 * self-rendered ones, and reports the price when an express ad is shown. loadNativeAd stores the
 * activity and container in the shared instance. It hides the container when AdManager reports the
 * SDK closed, and otherwise maps the placement to a code id and requests a single ad. The load
 * callback destroys the previous ad, keeps the first one returned and calls showFeedAd. For an
 * express ad, showFeedAd starts a render and the render-success callback places the view; for a
 * self-rendered ad, it builds a view through FeedAdUtils and places it at once.
 */
package com.talrator.common.ad.util;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil;
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.talrator.common.base.BaseActivity;
import com.talrator.common.manager.AdManager;

import java.util.List;

public class NativeAdUtil {
    public String mMediaId = "YOUR_CODE_ID";
    private FrameLayout mFeedContainer;

    private static NativeAdUtil instance;

    private BaseActivity activity;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NativeAdUtil getInstance(){
        if (instance == null){
            instance = new NativeAdUtil();
        }
        return instance;
    }

    public void loadNativeAd(BaseActivity activity,String placement, FrameLayout mFeedContainer) {
        this.mFeedContainer = mFeedContainer;
        this.activity = activity;
        // The container and activity are stored before this check, so a call made while the SDK is
        // closed still replaces the shared targets.
        if (!AdManager.Companion.getInstance().isSdkOpen()) {
            mFeedContainer.setVisibility(View.GONE);
            return;
        }
        mFeedContainer.setVisibility(View.VISIBLE);
        // mMediaId always holds this code id before loadFeedAd builds the request.
        mMediaId = AdManager.Companion.getInstance().getPlacementId(placement);
        loadFeedAd();
    }

    private void loadFeedAd() {
        // Asks for exactly one ad, as wide as the screen in pixels with a height of 0 dp; this
        // matches the callback, which uses only the first ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity),UIUtils.dp2px(activity,0))
                .setAdCount(1)
                .build();
        // The listeners are rebuilt before each request and read the shared fields when they fire.
        TTAdNative adNativeLoader = TTAdManagerHolder.get().createAdNative(activity);
        initListeners();
        adNativeLoader.loadFeedAd(adSlot, mFeedAdListener);
    }

    private TTFeedAd mTTFeedAd;

    private void showFeedAd() {
        if (mTTFeedAd == null) {
            Log.i("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Reported on every show, before the express or self-rendered branch is chosen.
        mTTFeedAd.uploadDislikeEvent("mediation_dislike_event");

        // When the mediation manager is null, neither branch runs and nothing new is added to the
        // container.
        MediationNativeManager mMediationManager = mTTFeedAd.getMediationManager();
        if (mMediationManager != null) {
            // Express ads are placed later, by onRenderSuccess; self-rendered ads are placed here
            // in the same call.
            if (mMediationManager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render();
            } else {
                //获取广告view
                View adView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, null, mAdInteractionListener);
                if (adView != null) {
                    // The view is detached from any earlier parent first, because Android refuses
                    // to add a View that already has a parent.
                    UIUtils.removeFromParent(adView);
                    //展示广告view
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }

        }
    }

    private TTAdNative.FeedAdListener mFeedAdListener;
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTNativeAd.AdInteractionListener mAdInteractionListener;

    private void initListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Const.TAG", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("Const.TAG", "feed load success");
                    // destroyAd runs before the new ad is stored, so it releases the old ad and
                    // not the one just delivered.
                    destroyAd();
                    mTTFeedAd = ads.get(0);
                    showFeedAd();
                } else {
                    Log.d("Const.TAG", "feed load success, but list is null");
                }
            }
        };

        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("Const.TAG", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdClick() {
                Log.d("Const.TAG", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("Const.TAG", "feed express show");
                // Only the express path reports eCPM; the self-rendered listener below logs the
                // show and reports nothing.
                printShowInfo();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isMediationRender) {
                Log.d("Const.TAG", "feed express render success");
                // The view comes from mTTFeedAd rather than from the callback's argument, and
                // nothing is placed if destroyAd has already cleared the ad.
                if (mTTFeedAd != null) {
                    View expressRenderView = mTTFeedAd.getAdView();
                    // Detached before being added, for the same parent rule as in the
                    // self-rendered branch.
                    UIUtils.removeFromParent(expressRenderView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(expressRenderView);
                }
            }
        };

        // Passed to FeedAdUtils for self-rendered ads; each of its callbacks only logs.
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("Const.TAG", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("Const.TAG", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("Const.TAG", "feed show");
            }
        };
    }

    public void printShowInfo(){
        // Reached from the express onAdShow; nothing is reported once destroyAd has dropped the ad.
        if (mTTFeedAd == null) return;
        // Nothing is uploaded when either the mediation manager or its show eCPM is null.
        MediationBaseManager mMediationManager = mTTFeedAd.getMediationManager();
        if (mMediationManager != null){
            MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
            if (showEcpm != null){
                UpdateAdPriceUtil.INSTANCE.uploadPrice(activity,showEcpm,"原生");
                UploadActiveUtil.INSTANCE.uploadActive(activity,showEcpm,"原生");
            }
        }
    }

    /**
     * Destroys the current ad and drops the reference, so a late render or show does nothing.
     */
    public void destroyAd(){
        if (mTTFeedAd != null){
            mTTFeedAd.destroy();
        }
        mTTFeedAd = null;
    }

}
