/*
 * Splash screen that starts the view model's startup flow, copies its progress LiveData onto the
 * progress bar, and passes false to needPageInterstitialAd.
 */
package com.ixrotra.mmait.ui.splash

import com.talrator.common.base.BaseActivity
import com.talrator.common.manager.ActivityManager
import com.ixrotra.mmait.databinding.ActivitySplashBinding

class SplashAty : BaseActivity<ActivitySplashBinding, SplashVM>() {
    override fun initData() {
        viewModel.init()
        ActivityManager.getInstance().needPageInterstitialAd(false)
    }

    override fun initObserver() {
        viewModel.progress.observe(this) {
            binding.progressBar.progress = it.toFloat()
        }
    }

    override fun isAliyunToVip(): Boolean {
        return true
    }
}
