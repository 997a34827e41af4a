/*
 * Dialog reporting a failed login; tapping confirm first runs the caller's onConfirm callback and
 * then closes the dialog.
 */
package com.ixrotra.mmait.ui.dialog

import com.talrator.common.base.dialog.BaseDialogFragment
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.databinding.DialogLoginFailBinding

class LoginFailDialog : BaseDialogFragment<DialogLoginFailBinding>() {
    var onConfirm: () -> Unit = { }

    override fun initData() {
        binding.tvConfirm.onClick {
            onConfirm.invoke()
            dismissSafe()
        }
    }
}
