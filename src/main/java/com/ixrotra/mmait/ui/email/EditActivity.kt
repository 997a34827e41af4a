/*
 * Composes and sends one email through MailClient. initView adds a send button to the title bar
 * and fills in the recipient and subject from EXTRA_TO and EXTRA_SUBJECT. initData closes the
 * screen when MailClient reports no login. doSend checks the fields, calls MailClient.sendMail,
 * and then either finishes or shows the error text.
 */
package com.ixrotra.mmait.ui.email

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.onClick
import com.talrator.common.ext.showToast
import com.talrator.common.util.KeyboardHelper
import com.ixrotra.mmait.databinding.ActivityEditBinding
import com.ixrotra.mmait.email.MailClient

class EditActivity : BaseActivity<ActivityEditBinding, BaseViewModel>() {
    /**
     * Set while a send is in progress, so repeated taps on the send button do not start a second
     * send.
     */
    private var isSending = false

    override fun initView() {
        val tvSend = TextView(this).apply {
            layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = "发送"
            setTextColor(Color.WHITE)
            textSize = 15f
            setPadding(20, 10, 20, 10)
            onClick { doSend() }
        }
        binding.titleBar.addRightView(tvSend)

        // 预填充收件人和主题
        intent.getStringExtra(EXTRA_TO)?.let { binding.etRecipient.setText(it) }
        intent.getStringExtra(EXTRA_SUBJECT)?.let { binding.etSubject.setText(it) }
    }

    override fun initData() {
        if (!MailClient.isLoggedIn()) {
            showToast("请先登录邮箱")
            finish()
        }
    }

    private fun doSend() {
        if (isSending) return

        val to = binding.etRecipient.text.toString().trim()
        val subject = binding.etSubject.text.toString().trim()
        val body = binding.etInput.text.toString()

        // The checks run in field order and stop at the first failure, so only one toast appears;
        // a body of only whitespace still counts as blank.
        if (to.isBlank()) { showToast("请输入收件人邮箱"); return }
        if (!isValidRecipients(to)) { showToast("收件人邮箱格式不正确"); return }
        if (subject.isBlank()) { showToast("请输入邮件主题"); return }
        if (body.isBlank()) { showToast("请输入邮件内容"); return }

        isSending = true
        KeyboardHelper.hideKeyboard(this)

        MailClient.sendMail(to, subject, body) { success, error ->
            isSending = false
            if (success) {
                showToast("发送成功")
                finish()
            } else {
                Log.d("devlog",error)
                showToast(error)
            }
        }
    }

    private fun isValidRecipients(input: String): Boolean {
        val regex = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$".toRegex()
        return input.split(',', ';', ' ', '，','；')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .all { regex.matches(it) }
    }

    override fun isShowWebView(): Boolean = false

    companion object {
        const val EXTRA_SUBJECT = "extra_subject"
        const val EXTRA_TO = "extra_to"
    }
}
