/*
 * Installs and toggles an app-wide floating ad image through the FloatingX library. initAdFloating
 * installs it with an activity blacklist, a click action and an image, then calls update. update
 * shows or hides it from the VIP flag and the ad SDK state, and does nothing while FloatingX has
 * no control. initAdFloating and update both return early when the app version code is below 2.
 */
package com.talrator.common.manager

import android.app.Activity
import android.widget.ImageView
import com.android.base.R
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.ad.activity.SplashAdShowActivity
import com.talrator.common.base.BaseApplication
import com.talrator.common.util.UserUtil
import com.talrator.common.wxapi.WXEntryActivity
import com.talrator.common.wxapi.WXPayEntryActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType

object AdFloatingManage {

    fun initAdFloating(
        blackList: MutableList<out Class<out Activity>>, toVip: () -> Unit
    ) {
        //版本号小于2时 不显示悬浮广告
        if (AppUtils.getAppVersionCode() < 2) return
        FloatingX.install {
            //基础信息
            setContext(BaseApplication.getContext())
            setGravity(FxGravity.RIGHT_OR_CENTER)            //初始位置
            setEdgeAdsorbDirection(FxAdsorbDirection.LEFT_OR_RIGHT) //拖拽时仅在左右吸附

            //强制黑名单 不能包含的页面
            this.addInstallBlackClass(blackList.toMutableList().also {
                // toMutableList copies blackList, so these three activities are added to the copy
                // and not to the caller's list.
                it.add(WXEntryActivity::class.java)
                it.add(WXPayEntryActivity::class.java)
                it.add(SplashAdShowActivity::class.java)
            })

            //事件监听
            setOnClickListener {
                toVip()
            }

            //视图设置
            this.setLayoutView(ImageView(BaseApplication.getContext()).apply {
                setImageResource(R.mipmap.icon_floating_ad)
            })
            // FxScopeType.APP sets the float's scope to the whole app; the blacklist above names
            // the activities kept out of that scope.
            setScopeType(FxScopeType.APP)   //设置类型
        }
        update()
    }

    fun update() {
        //版本号小于2时 不显示悬浮广告
        if (AppUtils.getAppVersionCode() < 2) return
        // A null control means nothing is installed, so update changes nothing.
        val checkProxy = FloatingX.controlOrNull()
        if (checkProxy != null) {
            //vip用户或广告SDK未开启时不显示
            if (UserUtil.isVip() || !AdManager.getInstance().isSdkOpen()) {
                hide()
            } else {
                show()
            }
        }
    }

    fun show() {
        // The isShow check avoids calling show on a float that is already visible; hide below
        // mirrors this.
        FloatingX.controlOrNull()?.let { proxy ->
            if (!proxy.isShow()) {
                proxy.show()
            }
        }
    }

    fun hide() {
        FloatingX.controlOrNull()?.let { proxy ->
            if (proxy.isShow()) {
                proxy.hide()
            }
        }
    }
}
