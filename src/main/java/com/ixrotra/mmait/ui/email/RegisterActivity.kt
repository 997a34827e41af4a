/*
 * Opens one of three mail-registration web pages. Each card's click starts WebAty with an Intent
 * that carries a url extra and a title extra, and initView does nothing except call showInsertAd.
 */
package com.ixrotra.mmait.ui.email

import android.content.Intent
import com.talrator.common.activity.WebAty
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.databinding.ActivityRegisterBinding

class RegisterActivity : BaseActivity<ActivityRegisterBinding, BaseViewModel>() {
    override fun initView() {
        showInsertAd()
    }

    override fun initClick() {
        binding.apply {
            cardQQ.onClick {
                // The three card handlers are identical apart from the values put under the "url"
                // and "title" keys, so adding a provider means repeating this Intent block with
                // new values.
                startActivity(Intent(this@RegisterActivity, WebAty::class.java).apply {
                    putExtra("url", "https://mail.qq.com/")
                    putExtra("title", "QQ邮箱注册")
                })
            }
            card163.onClick {
                startActivity(Intent(this@RegisterActivity, WebAty::class.java).apply {
                    putExtra("url", "https://mail.163.com/")
                    putExtra("title", "网易邮箱注册")
                })
            }
            card126.onClick {
                startActivity(Intent(this@RegisterActivity, WebAty::class.java).apply {
                    putExtra("url", "https://mail.126.com/")
                    putExtra("title", "126邮箱注册")
                })
            }
        }
    }
}
