/*
 * Shows up to two splash ads in a row from the CSJ ad SDK, then leaves the screen. initData reads
 * the placement id, return mode, target path and launch type from the intent, then starts a load.
 * The load listener puts the rendered splash view into the container. The interaction listener
 * reports eCPM on each show and, on the first close, asks AdManager whether a second splash is
 * enabled for the cold or warm launch. A load or render failure, a disabled second ad or the
 * second close all end in toNext.
 */
package com.talrator.common.ad.activity

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.android.base.databinding.ActivitySplashAdShowBinding
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.talrator.common.ad.util.UIUtils
import com.talrator.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil
import com.talrator.common.ad.util.uploadPriceUtil.UploadActiveUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.SplashAdLoadImageUtils
import com.talrator.common.ext.startAty
import com.talrator.common.manager.ActivityManager
import com.talrator.common.manager.AdManager
import com.talrator.common.util.loadGif

class SplashAdShowActivity : BaseActivity<ActivitySplashAdShowBinding, BaseViewModel>() {

    /**
     * Set on the first close, so the next close goes to toNext instead of loading another ad.
     */
    private var isSecond = false
    private var mSplashContainer: FrameLayout? = null
    private var path: String? = null
    private var isBack = false
    private var scenarioId: String? = null
    /**
     * Read from the intent extra "type"; 1 picks the cold-start second ad entry and 2 the
     * warm-start one.
     */
    private var startType=1

    private var mCSJSplashInteractionListener: CSJSplashAd.SplashAdListener? = null
    private var mCSJSplashAdListener: TTAdNative.CSJSplashAdListener? = null
    private var placementId:String?="YOUR_PLACEMENT_ID"
    override fun isAliyunToVip() = false

    protected fun isShowAd(): Boolean {
        return false
    }
    override fun initData() {
        placementId=intent.getStringExtra("placementId")
        scenarioId=intent.getStringExtra("scenarioId")
        isBack=intent.getBooleanExtra("isBack",false)
        path=intent.getStringExtra("path")
        startType=intent.getIntExtra("type",1)
        // Must be found before loading starts, because the render callback dereferences the
        // container with !!.
        mSplashContainer = findViewById(com.android.base.R.id.fl_content)
        loadAndShowSplashAd();



    }

    override fun initView() {
        super.initView()

        if (SplashAdLoadImageUtils.onLoadImage?.invoke() == true) {
            binding.imgSplashLoad.loadGif(com.android.base.R.drawable.bg_wel)
        }

    }

    /**
     * Runs from initData and again from loadSplashAd2 with a new placementId. Each call builds
     * fresh listeners and a new load that asks for an image the size of the screen.
     */
    private fun loadAndShowSplashAd(){
        // Build the ad slot for the splash ad
        val slot: AdSlot = AdSlot.Builder().setCodeId(placementId)
            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this)).setMediationAdSlot(
                MediationAdSlot.Builder().setMuted(true).setVolume(0.7f).setBidNotify(true).build()
            ).build()

        // Load ad
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // Must run before the load call, which is passed the listener object held at that moment.
        // The render callback reads mCSJSplashInteractionListener only when it fires.
        initListeners()
        // The last argument is the load timeout given to the SDK.
        adNative.loadSplashAd(slot, mCSJSplashAdListener, 3500)

    }

    private fun initListeners() {
        mCSJSplashAdListener = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                Log.d("Const.TAG", "splash render success")
                // Get the splash view and add it to the container
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener)
                val splashView: View? = csjSplashAd.getSplashView()
                // The view is detached from any old parent first, because Android will not add a
                // view that still has a parent.
                UIUtils.removeFromParent(splashView)
                // Clearing the container lets the second ad replace the first instead of stacking
                // on top of it.
                mSplashContainer!!.removeAllViews()
                mSplashContainer!!.addView(splashView)
            }

            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                Log.d("Const.TAG", "splash load success")
            }

            // Load and render failures both end the screen through toNext, with no retry.
            override fun onSplashLoadFail(csjAdError: CSJAdError) {
                toNext()
                Log.d("Const.TAG", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg())
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError) {
                toNext()
                Log.d("Const.TAG", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg())
            }
        }
        mCSJSplashInteractionListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                Log.d("Const.TAG", "splash show")
                // Runs on each show, so the first and the second splash are both reported.
                printShowInfo(csjSplashAd)
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                Log.d("Const.TAG", "splash click")
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
                // After the first splash closes, try a second one; after the second, move on
                if(!isSecond){
                    isSecond=true
                    if(startType==1){
                        loadSplashAd2("冷启动开屏2")
                    }
                    if(startType==2){
                        loadSplashAd2("热启动开屏2")
                    }
                }else{
                    toNext()
                }


            }
        }
    }

    /**
     * If AdManager enables the named entry, its placement id replaces the current one and the same
     * load path runs again; otherwise the screen ends. A null name is looked up as "".
     */
    private fun loadSplashAd2(name:String?) {
        if(AdManager.getInstance().isShowAd(name)){
            placementId=AdManager.getInstance().getPlacementId(name?:"")
            loadAndShowSplashAd()

        }else{
            toNext()
        }

    }


    /**
     * Gets the shown ad's eCPM from the mediation manager and, only when both exist, uploads it
     * twice under the same label: once as a price and once as an activity record.
     */
    fun printShowInfo(csjSplashAd: CSJSplashAd) {
        val mediationManager: MediationBaseManager? = csjSplashAd.mediationManager
        if (mediationManager != null) {
            val showEcpm: MediationAdEcpmInfo? = mediationManager.showEcpm
            showEcpm?.let {
                UpdateAdPriceUtil.uploadPrice(this, it,"开屏")
                UploadActiveUtil.uploadActive(this, it,"开屏")
            }

        }
    }


    /**
     * Sets the showFirstInterstitialAd flag before leaving. With isBack it only finishes;
     * otherwise a non-null path is opened with startAty first, and a null path just finishes.
     */
    private fun toNext() {
        ActivityManager.getInstance().showFirstInterstitialAd =true
        if (isBack) {
            finish()
        } else {
            path?.let {
                startAty(it)
            }
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Back presses go to exitWithTips instead of the default back handling.
     */
    override fun onBackPressed() {

        exitWithTips()
    }


}
