/*
 * Adds a mail account. The user picks a provider from a drop-down popup and enters an address, an
 * authorization code and an optional name, which go to MailVM.doLogin. The chosen provider is held
 * in curEmailType, and its suffix is shown in tvEmailType; picking from the popup list updates
 * both. mailLoginLV reports the result, which either sends EMAIL_LOGIN_SUCCESS and closes the
 * screen or shows LoginFailDialog.
 */
package com.ixrotra.mmait.ui.email

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrator.common.ad.biz.BizAdManager
import com.talrator.common.base.BaseActivity
import com.talrator.common.ext.dp2px
import com.talrator.common.ext.onClick
import com.talrator.common.ext.bindLinearManagerAdapter
import com.talrator.common.ext.sendEvent
import com.talrator.common.ext.showToast
import com.ixrotra.mmait.IEventKey
import com.ixrotra.mmait.databinding.ActivityAddEmailAccountBinding
import com.ixrotra.mmait.databinding.PopMailBoxSuffixBinding
import com.ixrotra.mmait.email.MailProvider
import com.ixrotra.mmait.ui.adapter.PopSuffixAdapter
import com.ixrotra.mmait.ui.dialog.LoginFailDialog
import com.ixrotra.mmait.ui.tutorial.TutorialActivity
import com.ixrotra.mmait.vm.MailVM

class AddEmailAccountAty : BaseActivity<ActivityAddEmailAccountBinding, MailVM>() {

    private val popBinding by lazy { PopMailBoxSuffixBinding.inflate(layoutInflater) }

    private val popSuffixAdapter = PopSuffixAdapter()

    /**
     * The default must match emailTypes[0], because initData shows that entry's suffix without
     * setting this field.
     */
    var curEmailType = MailProvider.QQ

    private val emailTypes = mutableListOf(
        MailProvider.QQ, MailProvider.NETEASE_163, MailProvider.NETEASE_126
    )

    /**
     * Elapsed-realtime milliseconds of the last popup dismissal; it starts at zero, so the first
     * open is not blocked.
     */
    private var lastDismissTime: Long = 0

    private val mPopupWindow: PopupWindow by lazy {
        PopupWindow(
            popBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
            // Runs on every dismissal, whether from an item pick or an outside touch, so the arrow
            // reset and the time stamp live here and not at each caller.
            setOnDismissListener {
                lastDismissTime = SystemClock.elapsedRealtime()
                animateArrow(false)
            }
        }
    }

    override fun initView() {
        popBinding.rvList.bindLinearManagerAdapter(
            LinearLayoutManager.VERTICAL, popSuffixAdapter
        )
        popSuffixAdapter.submitList(emailTypes)
        // Selecting a row updates both the visible suffix and curEmailType, then closes the popup
        // through the dismiss listener.
        popSuffixAdapter.setOnItemClickListener { _, _, position ->
            popSuffixAdapter.getItem(position)?.let {
                binding.tvEmailType.text = it.suffix
                curEmailType = it
                mPopupWindow.dismiss()
            }
        }
        BizAdManager.stayInsertAd(lifecycleScope)
    }

    override fun initData() {
        binding.tvEmailType.text = emailTypes[0].suffix
    }

    override fun initObserver() {
        viewModel.mailLoginLV.observe(this) {
            if (it) {
                showToast("登录邮箱成功")
                sendEvent(IEventKey.EMAIL_LOGIN_SUCCESS)
                finish()
            } else {
                // onConfirm is empty, so confirming only closes the dialog and leaves the user on
                // the form to try again.
                LoginFailDialog().apply {
                    onConfirm = {

                    }
                }.showSafe("")
            }
        }
    }

    override fun initClick() {
        binding.apply {
            llEmailType.onClick { showPopupWindow() }
            // Only the address and password are required; the name may be blank, and the address
            // format is not checked before the login call.
            tvSave.onClick {
                val email = etEmailAdr.text.toString().trim()
                val password = etAuthCode.text.toString().trim()
                val name = etAccountName.text.toString().trim()
                if (email.isBlank()) {
                    showToast("请输入邮箱账号")
                    return@onClick
                }
                if (password.isBlank()) {
                    showToast("请输入邮箱密码")
                    return@onClick
                }
                viewModel.doLogin(curEmailType, email, password, name)
            }
            tvCancel.onClick { finish() }

            tvGetCode.onClick {
                startActivity(Intent(this@AddEmailAccountAty, TutorialActivity::class.java))
            }
        }
    }

    private fun showPopupWindow() {
        // Taps within 300 ms of a dismissal are ignored, so the touch that closes the popup by
        // landing on the anchor does not reopen it. If dismissed at 5000 ms, a tap at 5150 gives
        // 150 and returns, while a tap at 5400 gives 400 and opens.
        if (SystemClock.elapsedRealtime() - lastDismissTime < 300) return
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        } else {
            animateArrow(true)
            PopupWindowCompat.showAsDropDown(
                mPopupWindow, binding.llEmailType, 0, 3.dp2px, Gravity.START
            )
        }
    }

    /**
     * Rotation is absolute: opening turns the arrow to 180 degrees, closing carries it on to 360,
     * which looks like the start, and the next open turns it back to 180.
     */
    private fun animateArrow(isShow: Boolean) {
        if (isShow) {
            binding.ivArrow.animate().rotation(180f).setDuration(200)
        } else {
            binding.ivArrow.animate().rotation(360f).setDuration(200)
        }
    }
}
