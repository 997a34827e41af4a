/*
 * Loads one native ad into a given FrameLayout for the top BaseActivity when its placement is
 * enabled, and frees the ad later. show resolves the placement from the activity class (default
 * "原生"), checks adManager.isShowAd and keeps the new NativeAdUtil in a field. It optionally
 * registers itself on a LifecycleOwner so that onDestroy frees the ad, while release frees it by
 * hand. block is only ever called with FAIL.
 */
package com.talrator.common.manager

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talrator.common.ad.util.NativeAdUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.ext.logE
import com.talrator.common.util.AdUtils

/**
 * 原生广告业务管理，做开关控制。
 */
class NativeManager : AdBaseManager(), DefaultLifecycleObserver {

    /**
     * Holds the ad from the latest show call; each call replaces it.
     */
    private var nativeAdUtil: NativeAdUtil? = null

    fun show(
        view: FrameLayout,
        lifecycleOwner: LifecycleOwner? = null,
        block: ((NativeAdUtil?, AdShowStatusType?) -> Unit)? = null
    ) {
        if (AdUtils.instance.adManager.aliyunDeviceStatus) {
            block?.invoke(null, AdShowStatusType.FAIL)
            return
        }
        val topActivity = ActivityManager.instance.topActivity
        val baseActivity = topActivity as? BaseActivity<*, *>
        if (baseActivity == null) {
            logE("Native失败")
            block?.invoke(null, AdShowStatusType.FAIL)
            return
        }
        val placementName = if (containsActivity(baseActivity.javaClass)) {
            getPlacementName(baseActivity.javaClass, "原生")
        } else {
            "原生"
        }
        // Returns without calling block when the placement is disabled.
        if (!AdUtils.instance.adManager.isShowAd(placementName)) return
        nativeAdUtil = NativeAdUtil()
        nativeAdUtil?.loadNativeAd(baseActivity, placementName, view)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        nativeAdUtil?.destroyAd()
        nativeAdUtil = null
        // Unregisters from the owner so that a later destroy does not reach this manager again.
        owner.lifecycle.removeObserver(this)
    }


    /**
     * 传入第二个参数LifecycleOwner时，fragment或者activity销毁时会自动释放资源
     * 实在不想让其自动释放，可手动调用此方法释放，但是手动释放就注意一下重复进入同一个fragment或者activity时
     * 的问题
     */
    fun release() {
        // Unlike onDestroy, this keeps the reference and leaves any observer registered.
        nativeAdUtil?.destroyAd()
    }
}
