/*
 * Builds and shows a two-button tips dialog over the current top activity, with the text, color
 * and size of the title, content and buttons all set by parameters. showDialog inflates the layout
 * from that activity, passes the binding to the BaseDialog builder, and fills and styles the views
 * inside the show block. Each button runs its callback and then dismisses.
 */
package com.talrator.common.dialog

import android.app.Activity
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import com.android.base.R
import com.android.base.databinding.DialogTipsBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.dialog.BaseDialog
import com.talrator.common.ext.onClick
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.drawableShape

class TipsDialog : BaseDialog() {
    companion object {
        /**
         * One shared instance, created on first access and reused afterwards.
         */
        val dialog by lazy { TipsDialog() }
        /**
         * A function, not an instance: each call to instance() creates a new TipsDialog.
         */
        val instance =   { TipsDialog() }

    }

    fun showDialog(
        title: String = "温馨提示",
        @ColorRes titleColor: Int = R.color.white,
        titleSize: Float = 18f,
        content: String = "",
        @ColorRes contentColor: Int = R.color.black,
        contentSize: Float = 18f,
        cancelText: String = "取消",
        @ColorRes cancelColor: Int = R.color.black_50,
        cancelSize: Float = 15f,
        confirmText: String = "确定",
        @ColorRes confirmColor: Int = R.color.white,
        confirmSize: Float = 15f,
        isShowBannerAd: Boolean = false,
        isCancelable: Boolean = false,
        cancel: () -> Unit = {},
        confirm: () -> Unit = {}
    ) {

        val topActivity: Activity? = ActivityManager.instance.getTopActivity()
        // Only a BaseActivity on top is kept. Any other activity type, or none, gives null here
        // and the dialog is skipped.
        val activity = topActivity as? BaseActivity<*, *>

        // The inflater takes the top activity as its context; the elvis return exits before the
        // builder runs.
        val dataBinding = DialogTipsBinding.inflate(LayoutInflater.from(activity ?: return))
        builder {
            setCancelable(isCancelable)
            binding(dataBinding)
        }.setDismissListener {

        }.show {
            dataBinding.llAll.drawableShape { corner(15f);solid(R.color.white)  }
            dataBinding.tvTitle.text = title
            // The color parameters are @ColorRes ids, so callers pass resources such as
            // R.color.white, and getColor resolves them here.
            dataBinding.tvTitle.setTextColor(getColor(titleColor))
            // Sizes set through textSize are in sp, so 18f means 18sp.
            dataBinding.tvTitle.textSize = titleSize
            dataBinding.tvContent.text = content
            dataBinding.tvContent.setTextColor(getColor(contentColor))
            dataBinding.tvContent.textSize = contentSize
            dataBinding.tvCancel.text = cancelText
            dataBinding.tvCancel.setTextColor(getColor(cancelColor))
            dataBinding.tvCancel.textSize = cancelSize
            dataBinding.tvSure.text = confirmText
            dataBinding.tvSure.setTextColor(getColor(confirmColor))
            dataBinding.tvSure.textSize = confirmSize
            dataBinding.tvSure.onClick {
                confirm()
                dialog().dismissSafe()
            }
            dataBinding.tvCancel.onClick {
                cancel()
                dialog().dismissSafe()
            }
        }
    }

}
