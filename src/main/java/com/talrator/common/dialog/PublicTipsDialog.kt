/*
 * Shows a tips dialog fragment with an image, title, message and cancel and confirm buttons, with
 * an optional banner ad. Every value comes from constructor defaults, and initData applies them to
 * the binding once, styling the container and buttons with rounded drawable shapes.
 */
package com.talrator.common.dialog

import com.android.base.R
import com.android.base.databinding.DialogPublicTipsBinding
import com.talrator.common.base.dialog.BaseDialogFragment
import com.talrator.common.ext.onClick
import com.talrator.common.util.drawableShape

class PublicTipsDialog(
    val img:Int = 0,
    val title:String = "提示",
    val msg: String = "加载中...",
    val cancelText:String = "取消",
    val confirmText:String = "确定",
    val confirmBgColor:String = "",
    val isShowBanner:Boolean = true,
    val confirmListener: () -> Unit = {},
) : BaseDialogFragment<DialogPublicTipsBinding>() {
    override fun initData() {
        setConfig(alpha = 0.5f)
        binding.ll.drawableShape {
            corner(15f)
            solid(R.color.white)
        }
        binding.cancel.drawableShape {
            corner(22f, 22f, 22f, 22f)
            solid(R.color.white)
            stroke("#828282",1f)
        }
        binding.confirm.drawableShape {
            corner(22f, 22f, 22f, 22f)
            // An empty confirmBgColor falls back to the main color resource; otherwise the string
            // is passed as a color, the way the stroke's "#828282" is.
            when(confirmBgColor.isEmpty()){
                true->solid(R.color.main_color)
                false->solid(confirmBgColor)
            }
        }
        binding.tvTitle.text = title
        binding.tvMsg.text = msg
        binding.confirm.text = confirmText
        binding.cancel.text = cancelText
        binding.iv.setImageResource(img)
        // The listener runs before dismissal; cancel only dismisses.
        binding.confirm.onClick {
            confirmListener()
            dismissSafe()
        }
        binding.cancel.onClick {
            dismissSafe()
        }
        if (isShowBanner){
            showBannerAd(binding.banner)
        }
    }

}
