/*
 * Supplies the splash flow's hooks: showPrivacyDialog shows PrivacyDialog with the confirm
 * callback, and nextPage picks GuideActivity or MainAty and then finishes SplashAty.
 */
package com.ixrotra.mmait.ui.splash

import android.content.Intent

import com.talrator.common.base.BaseSplashVM
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.MmkvUtil
import com.ixrotra.mmait.ui.guide.GuideActivity
import com.ixrotra.mmait.ui.main.MainAty

class SplashVM : BaseSplashVM() {
    override fun showPrivacyDialog(onConfirm: () -> Unit) {
        PrivacyDialog().apply {
            this.onConfirm = onConfirm
        }.showSafe("")
    }
    override fun nextPage() {
        super.nextPage()
        // The flag defaults to true, so the first launch shows the guide. It is set to false
        // before navigating, so later launches open MainAty.
        if (MmkvUtil.getBoolean("isShowGuide", true)) {
            MmkvUtil.put("isShowGuide", false)
            ActivityManager.getInstance().topActivity?.let {
                it.startActivity(Intent(it, GuideActivity::class.java))
            }
        } else {
            ActivityManager.getInstance().topActivity?.let {
                it.startActivity(Intent(it, MainAty::class.java))
            }
        }

        // Runs in both branches, even when there was no top activity to navigate from.
        ActivityManager.getInstance().finishActivity(SplashAty::class.java)

    }
}
