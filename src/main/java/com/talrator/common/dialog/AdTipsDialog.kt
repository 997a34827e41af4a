/*
 * Shows a confirm/cancel tips dialog on whichever activity is currently on top, styled from the
 * caller's texts, colour resource ids and sp sizes. One shared AdTipsDialog lives in the
 * companion, and reBuilder runs on it each time instance is invoked. showDialog then inflates new
 * views, sets the dialog shape and width through builder, and fills the views inside the show
 * callback. Each button runs the caller's lambda and then dismisses the dialog.
 */
package com.talrator.common.dialog

import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.android.base.R
import com.android.base.databinding.DialogTipsBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.dialog.BaseDialog
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.drawableShape

class AdTipsDialog : BaseDialog() {

    /**
     * The colour arguments are resource ids, resolved through activity.getColor, and the size
     * arguments are in sp.
     */
    fun showDialog(
        title: String="温馨提示",
        titleColor: Int= R.color.white,
        titleSize: Float=18F,
        content: String="",
        contentColor: Int= R.color.black,
        contentSize: Float=18F,
        cancelText: String="取消",
        cancelColor: Int= R.color.black_50,
        cancelSize: Float=15F,
        confirmText: String="确定",
        confirmColor: Int= R.color.white,
        confirmSize: Float=15F,
        isShowBannerAd: Boolean=false,
        isCancelable: Boolean=false,
        showCancel: Boolean=true,
        cancel: () -> Unit = {},
        confirm: () -> Unit = {},

        ) {
        // Null when the top activity is not a BaseActivity; the dialog then shows on that top
        // activity, the setTextColor calls below are skipped and the layout's own colours stay.
        // With no activity at all nothing shows.
        val topActivity = ActivityManager.instance.getTopActivity() ?: return
        val activity = topActivity as? BaseActivity<*, *>

        // A new binding is inflated on every call, so the views set up below belong to this
        // showing only.
        val binding = DialogTipsBinding.inflate(LayoutInflater.from(topActivity))
        builder {
            setActivity(activity)
            setView(binding.root)
            setRadiusViewBackground(R.color.white)
            setRadius(15f)
            cancelable = isCancelable
            dialogWidth = 0.8
        }
            .setDismissListener {
            }.show { view, dialog ->
                binding.tvTitle.apply {
                    text = title
                    activity?.let { setTextColor(it.getColor(titleColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)

                }

                binding.tvContent.apply {
                    text = content
                    // This lets long content text scroll inside its TextView.
                    movementMethod=ScrollingMovementMethod.getInstance()
                    activity?.let { setTextColor(it.getColor(contentColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)

                }


                binding.tvCancel.apply {
                    text = cancelText
                    // GONE takes the button out of the layout. With showCancel false and
                    // isCancelable false, confirm is then the only button that closes the dialog.
                    visibility = if (showCancel) View.VISIBLE else View.GONE
                    drawableShape {
                        // A 180F radius is larger than the button's half-height, so the ends come
                        // out fully rounded.
                        corner(180F)
                        solid(R.color.white)
                        stroke(R.color.gray_7F8492, 0.5F)
                    }
                    activity?.let { setTextColor(it.getColor(cancelColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize)
                    // The caller's callback runs before dismissal. If dialog is null, the callback
                    // still runs but nothing is dismissed.
                    setOnClickListener {
                        cancel()
                        dialog?.dismissSmooth()
                    }
                }


                binding.tvSure.apply {
                    text = confirmText
                    activity?.let { setTextColor(it.getColor(confirmColor)) }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize)
                    drawableShape(cornerRadius = 180F, color = R.color.main_color)
                    setOnClickListener {
                        confirm()
                        dialog?.dismissSmooth()
                    }
                }

                // Round only the top corners of the title bar
                binding.tvTitle.drawableShape {
                    corner(15F, 15F, 0F, 0F)
                    solid(R.color.main_color)
                }
            }
    }


    companion object{
       /**
        * Built lazily on first use and then shared by every caller.
        */
       val dialog by lazy { AdTipsDialog() }


          /**
           * Each call runs reBuilder on the shared dialog before returning it.
           */
          val instance:()->AdTipsDialog={
              dialog.apply {
                  reBuilder()
              }
          }
    }
}
