/*
 * Builds and shows a consent dialog over the activity in front. It inflates the layout binding and
 * hands its root to the BaseDialog builder. In the show callback it styles and wires the two
 * buttons, starts a looping pulse on the confirm button, and fills the content text with two
 * clickable document links. Confirm runs the caller's callback and then dismisses; cancel only
 * dismisses.
 */
package com.talrator.common.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.android.base.R
import com.android.base.databinding.DialogPrivacyLayoutBinding
import com.talrator.common.base.dialog.BaseDialog
import com.talrator.common.ext.dpToPx
import com.talrator.common.ext.onClick
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.drawableShape

class PrivacyDialog : BaseDialog() {

    /**
     * isConfirmTextColorBlack picks black or white confirm text. The confirm callback runs only
     * from the confirm button, never from cancel.
     */
    fun showPrivacyDialog(
        isConfirmTextColorBlack: Boolean = true,
        confirm: () -> Unit
    ) {

        // The activity in front hosts the dialog; the safe cast gives null when that activity is
        // not a FragmentActivity, or there is none, and then no dialog shows.
        val activity = ActivityManager.getInstance().topActivity as? FragmentActivity
        // The binding is inflated before the builder runs, so the same views become the dialog's
        // content and are later styled in the show callback.
        val binding = DialogPrivacyLayoutBinding.inflate(LayoutInflater.from(activity ?: return))
        BaseDialog.getInstance().invoke()
            .builder {
                it.activity = activity
                it.contentView = binding.root
            }
            .show { view, dialog ->
                binding.apply {
                    // Corner radii here and on the confirm button come from 60dp converted to
                    // pixels, so the pill shape scales with screen density.
                    tvCancel.drawableShape {
                        solidAlphaColor(ContextCompat.getColor(root.context, R.color.color_f5f5f5), 0.5f)
                        solidColor(ContextCompat.getColor(root.context, R.color.white))
                        corners(60f.dpToPx().toFloat())
                    }
                    // Cancel closes the dialog without calling confirm.
                    tvCancel.onClick {
                        dialog.doDismiss()
                    }
                    tvConfirm.setTextColor(
                        ContextCompat.getColor(
                            tvConfirm.context,
                            if (isConfirmTextColorBlack) R.color.black else R.color.white
                        )
                    )
                    tvConfirm.drawableShape {
                        corners(60f.dpToPx().toFloat())
                        spreadGradient(
                            Color.parseColor("#80e25bf0"),
                            Color.parseColor("#80ff52bb"),
                            Color.parseColor("#80ff5051")
                        )
                    }
                    // Confirm is invoked before doDismiss, so the callback runs while the dialog
                    // is still showing; an exception from confirm would skip the dismiss.
                    tvConfirm.onClick {
                        confirm.invoke()
                        dialog.doDismiss()
                    }
                    doAnimator(tvConfirm)

                    initPrivacyTv(tvContent)

                }
            }
    }

    /**
     * Pulses the view between scale 1 and 1.2 and back in each 1000 ms cycle, repeating without
     * end. The keyframes are evenly spaced and the interpolator shapes the whole cycle, so at 500
     * ms the fraction is 0.5 and the scale peaks at 1.2.
     */
    private fun doAnimator(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        animator.start()
    }

    /**
     * Builds the body from a fixed lead sentence, then the user-agreement link, a connector, the
     * privacy link and the long notice, in that order.
     */
    private fun initPrivacyTv(textView: TextView) {
        // Adds 8 px of extra spacing per line and keeps the line-height multiplier at 1.
        textView.setLineSpacing(8f, 1f)
        // Without LinkMovementMethod the ClickableSpans would still be drawn but taps would not
        // reach them.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text =
            "您点击“同意“即表示您已阅读并同意"
        textView.append(generateSpan("《用户协议》", AppConfig.URL_USER_AGREEMENT))
        textView.append("以及")
        textView.append(generateSpan("《隐私政策》", AppConfig.URL_PRIVACY))
        textView.append("我们依据最新的法律，向您说明本软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款我们承诺：我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。此外，为了更好的使用产品功能，现征求您的允许，以获得以下权限:\n1.修改或删除存储卡中的内容：\n允许应用修改或删除存储卡上的照片、媒\n体内容和文件。\n2.访问确切位置信息（使用GPS和网络进\n行定位）:\n允许应用基于GPS、基站、Wi-Fi等网络源\n获取位置信息。这可能会增加耗电量。\n3.访问大致位置信息（使用网络进行定\n位）:\n允许应用基于基站、Wi-Fi等网络源获取位\n置信息。\n4.读取存储卡中的内容：\n允许应用读取存储卡上的照片、媒体内容\n和文件。\n5.读取通话状态和移动网络信息：允许应用获取本机号码、通话状态以及拨\n打的号码。\n6.获取手机设备信息权限：\n我们会根据您在软件安装及/或使用中的具体，接收并记录您所使用的设备相关信息（包括设备型号、操作系统版本，MAC地\n址及IMEl/android ID/IDFA/OPENUDID/\nGUID、SIM卡IMSI信息，设备序列号，设备环境，移动应用列表软硬件特征信息），设备信息在手机终端中可能被描述为“电话信息”，这不代表应用会收集手机通讯内容隐私信息。以提供统计分析服务，账号唯一性校验，提供基础反作弊能力。如果拒绝/禁止授予这个权限会造成：无法正常使用本应用登录，唯一性校验，会员服务等。\n7.我们会申请系统设备权限收集设备信\n息、日志信息；其中包括：AndroidID、OAID、运营商信息，应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、SSID、IMEI、SIM卡IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息;\n为了给您提供更优质、安全的服务，我们在此向您说明一项重要的隐私相关事宜。当本 APP 在后台运行，或是处于静默状态时，会收集您手机安装、卸载应用的相关情况。不过，这类收集行为仅服务于 [列举合理目的，优化 APP 与新应用的兼容性、排查可能导致 APP 崩溃的软件冲突等]，绝对不会用于任何其他非法或侵害您权益的用途。\n\n我们深知隐私的重要性，此次特意告知，也是希望获得您的明确同意。若您继续使用我们的 APP，即表示您认可这一信息收集行为；要是您对此有所顾虑，不同意该收集操作，您可以选择停止使用本 APP ，我们尊重您的每一项决定。您的信任与安心，始终是我们最珍视的，如有任何疑问，欢迎随时联系我们的客服")
    }

    /**
     * Wraps the whole of name, from 0 to length, in a ClickableSpan. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text appended right after the link out of the clickable range. The click goes through
     * a chooser titled with name, so the user picks the app that views the url.
     */
    private fun generateSpan(name: String, url: String): SpannableString {
        return SpannableString(name).apply {
            setSpan(
                // Clicking the link opens the given document
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        widget.context.startActivity(
                            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), name)
                        )
                    }
                },
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

}
