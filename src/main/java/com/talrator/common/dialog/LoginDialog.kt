/*
 * Each builder call resets the inner BaseDialog and copies the LoginDialogBuilder's context and
 * content into a full-width, bottom-aligned configuration. show forwards to BaseDialog.show but
 * hands the caller this LoginDialog.
 */
package com.talrator.common.dialog

import android.view.Gravity
import android.view.View
import com.talrator.common.base.dialog.BaseDialog
import com.talrator.common.util.LoginDialogBuilder

/** 登录弹窗：底部全宽显示 LoginDialogBuilder 给出的内容 */
class LoginDialog {
    private val dialog = BaseDialog()

    companion object {
        fun getInstance(): () -> LoginDialog = { LoginDialog() }
    }

    fun builder(block: () -> LoginDialogBuilder): LoginDialog {
        val login = block()
        dialog.reBuilder().builder(fun BaseDialog.Builder.(_: BaseDialog.Builder) {
            activity = login.context
            // If views is null there is no content, so a later show displays nothing.
            contentView = login.views?.invoke()
            dialogWidth = 1.0
            gravity = Gravity.BOTTOM
            // Without transitionAnim, windowAnimations keeps the reset default of 0.
            if (login.transitionAnim) windowAnimations = android.R.style.Animation_InputMethod
        })
        return this
    }

    fun setDismissListener(block: () -> Unit): LoginDialog {
        dialog.setDismissListener(block)
        return this
    }

    fun show(block: (view: View, dialog: LoginDialog) -> Unit): LoginDialog {
        dialog.show { view, _ -> block(view, this) }
        return this
    }

    fun dismissSmooth() = dialog.dismissSmooth()
}
