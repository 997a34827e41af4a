/*
 * Shows an about screen with a fixed title and one line built from the installed version name and
 * the record_number string, e.g. "版本号：V1.2.0 " followed by that string.
 */
package com.ixrotra.mmait.ui.mine

import com.blankj.utilcode.util.AppUtils
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ActivityAboutBinding

class AboutAty : BaseActivity<ActivityAboutBinding, BaseViewModel>() {

    override fun initView() {
        super.initView()
        binding.layoutTitle.setTitle("关于我们")
        binding.tvAppVersionName.text = "版本号：V" + AppUtils.getAppVersionName() + " " + getString(R.string.record_number)
    }

    override fun initObserver() {

    }

}
