/*
 * Shows a tips dialog on whichever activity is on top, with a title, scrollable content and cancel
 * and confirm buttons whose text, colour resource and sp size the caller can override. One lazily
 * created instance is shared through the companion, and callers reach it through instance, which
 * resets the builder first. showDialog then configures the host, view, corners, cancelability and
 * width, and fills in the views inside the show callback.
 */
package com.talrator.common.dialog

import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import com.android.base.R
import com.android.base.databinding.DialogTipsBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.dialog.BaseDialog
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.drawableShape

class PermissionsTipsDialog : BaseDialog() {
    companion object {

        /**
         * Created on first access and reused afterwards; reading it directly skips the reset that
         * instance performs.
         */
        val dialog by lazy { PermissionsTipsDialog() }

        // Returns the shared dialog after resetting its builder state
        val instance: () -> PermissionsTipsDialog = {
            dialog.apply {
                reBuilder()
            }
        }
    }

    fun showDialog(
        title: String = "温馨提示",
        titleColor: Int = R.color.white,
        titleSize: Float = 18f,
        content: String = "",
        contentColor: Int = R.color.black,
        contentSize: Float = 18f,
        cancelText: String = "取消",
        cancelColor: Int = R.color.black_50,
        cancelSize: Float = 15f,
        confirmText: String = "确定",
        confirmColor: Int = R.color.white,
        confirmSize: Float = 15f,
        isShowBannerAd: Boolean = false,
        isCancelable: Boolean = false,
        cancel: () -> Unit = {},
        confirm: () -> Unit = {},
    ) {
        // With no tracked top activity, the method returns before building anything, so neither
        // callback can run.
        val topActivity = ActivityManager.instance.topActivity ?: return
        // The safe cast yields null for activities that are not BaseActivity; that null goes to
        // setActivity and makes every colour step below skip.
        val activity = (topActivity as? BaseActivity<*, *>)
        // A fresh binding is inflated on every call, so no view state carries over from an earlier
        // showing. A top activity that is not a BaseActivity still hosts the dialog; with no
        // activity at all nothing shows.
        val binding = DialogTipsBinding.inflate(LayoutInflater.from(topActivity))
        builder {
            setActivity(activity)
            setView(binding.root)
            setRadiusViewBackground(R.color.white)
            setRadius(15f)
            setCancelable(isCancelable)
            setDialogWidth(0.8)
        }
            .setDismissListener {
            }
            .show { view, dialog ->
                binding.tvTitle.text = title
                // Colour parameters are resource IDs, not ARGB values, so they must be resolved
                // through the activity; without one, each view keeps its layout colour.
                activity?.let { binding.tvTitle.setTextColor(it.getColor(titleColor)) }
                // Sizes are in sp, so the 18f default scales with the user's font setting.
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                binding.tvContent.text = content
                // 设置 TextView 内容并滚动
                binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                activity?.let { binding.tvContent.setTextColor(it.getColor(contentColor)) }
                binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
                binding.tvCancel.run {
                    text = cancelText
                    // Cancel gets a white outlined pill and confirm a filled main-colour pill,
                    // both with a 180f corner radius.
                    drawableShape(block = {
                        corner(180f)
                        solid(R.color.white)
                        stroke(R.color.gray_7F8492, 0.5f)
                    })
                    activity?.let { setTextColor(it.getColor(cancelColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize)
                    // The callback runs before dismissal; if dialog is null the callback still
                    // runs but nothing dismisses.
                    setOnClickListener {
                        cancel()
                        dialog?.dismissSmooth()
                    }
                }
                binding.tvSure.run {
                    text = confirmText
                    activity?.let { setTextColor(it.getColor(confirmColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize)
                    drawableShape(radius = 180f, color = R.color.main_color)
                    setOnClickListener {
                        confirm()
                        dialog?.dismissSmooth()
                    }
                }
                // Only the top two corners are rounded, matching setRadius(15f), so the coloured
                // header follows the dialog's curved top while its square bottom meets the
                // content.
                binding.tvTitle.drawableShape(
                    block = {
                        corner(15f, 15f, 0f, 0f)
                        solid(R.color.main_color)
                    }
                )
            }
    }
}
