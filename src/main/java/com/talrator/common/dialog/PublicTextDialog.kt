/*
 * Shows a plain confirmation dialog whose layout, texts and button handlers are all set up in the
 * constructor. Cancel only dismisses, enter runs confirm and then dismisses, and touches outside
 * the dialog do not close it.
 */
package com.talrator.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.android.base.R

class PublicTextDialog(
    context: Context,
    title: String,
    content: String?,
    confirm: () -> Unit = {}
) : Dialog(context, R.style.BaseDialogStyle) {
    init {
        setContentView(R.layout.dialog_public_text)
        val tvDialogTitle = findViewById<TextView>(R.id.tv_dialog_title)
        val tvDialogContent = findViewById<TextView>(R.id.tv_dialog_content)
        tvDialogTitle.text = title
        // An empty title hides the title view.
        if (title.isEmpty()) {
            tvDialogTitle.visibility = View.GONE
        }
        tvDialogContent.text = content

        findViewById<View>(R.id.tv_dialog_cancle).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tv_dialog_enter).setOnClickListener {
            confirm.invoke()
            dismiss()
        }
        setCanceledOnTouchOutside(false)

    }
}
