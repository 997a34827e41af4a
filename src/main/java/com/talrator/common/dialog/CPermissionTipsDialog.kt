/*
 * Permission tips dialog fragment that shows the "content" argument string, or empty text when no
 * arguments or no such key exist.
 */
package com.talrator.common.dialog

import com.android.base.databinding.DialogFragmentPermissionTipsBinding
import com.talrator.common.base.dialog.BaseDialogFragment

class CPermissionTipsDialog: BaseDialogFragment<DialogFragmentPermissionTipsBinding>() {
    private val content: String by lazy {
        arguments?.getString("content") ?: ""
    }
    override fun initData() {
        binding.tvContent.text = content
    }
}
