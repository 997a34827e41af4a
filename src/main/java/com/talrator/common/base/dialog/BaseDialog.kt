/*
 * One BaseDialog can be shown repeatedly. Each show dismisses the previous Dialog, wraps the
 * content view in a new FrameLayout and Dialog, stores it, runs the caller's block, then shows it
 * and sizes the window. The configuration persists between shows until reBuilder replaces it.
 */
package com.talrator.common.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * 构建式弹窗基类：builder 配置（宿主、内容、圆角背景、宽度比例、可否取消），show 时回调内容视图与弹窗本身
 */
open class BaseDialog {
    private var config = Builder()
    private var dismissListener: (() -> Unit)? = null
    private var dialog: Dialog? = null

    companion object {
        /**
         * Returns a factory; each call of the returned lambda makes a new BaseDialog.
         */
        fun getInstance(): () -> BaseDialog = { BaseDialog() }
    }

    class Builder {
        var activity: Activity? = null
        var contentView: View? = null
        var cancelable = true
        /**
         * A fraction of screen width: 0.8 on a 1080 px wide screen gives 864 px.
         */
        var dialogWidth = 0.8
        internal var radius = 0f
        /**
         * 0 means no background, so show skips both the rounded drawable and the clipping.
         */
        internal var backgroundRes = 0
        internal var gravity = Gravity.CENTER
        internal var windowAnimations = 0

        /**
         * The JvmNames keep these functions from clashing with the JVM setters of the properties
         * of the same name.
         */
        @JvmName("activity")
        fun setActivity(activity: Activity?) { this.activity = activity }

        @JvmName("cancelable")
        fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }

        @JvmName("dialogWidth")
        fun setDialogWidth(width: Double) { dialogWidth = width }

        fun setView(view: View) { contentView = view }

        fun binding(binding: ViewBinding) { contentView = binding.root }

        //圆角，单位 dp
        fun setRadius(radius: Float) { this.radius = radius }

        fun setRadiusViewBackground(@ColorRes colorRes: Int) { backgroundRes = colorRes }
    }

    /**
     * Settings accumulate on the same config, so two builder calls merge their settings.
     */
    fun builder(block: Builder.(Builder) -> Unit): BaseDialog {
        config.block(config)
        return this
    }

    //复用同一个弹窗对象时清空上次的配置
    fun reBuilder(): BaseDialog {
        // Does not close a dialog that is already showing; it only affects the next show.
        config = Builder()
        dismissListener = null
        return this
    }

    fun setDismissListener(block: () -> Unit): BaseDialog {
        dismissListener = block
        return this
    }

    fun show(block: (view: View, dialog: BaseDialog) -> Unit): BaseDialog {
        // Without a content view nothing happens and the block is not called.
        val content = config.contentView ?: return this
        val activity = config.activity ?: content.context.findActivity() ?: return this
        if (activity.isFinishing) return this
        doDismiss()
        (content.parent as? ViewGroup)?.removeView(content)
        // Converts the dp radius to pixels: 12 dp at density 3.0 gives a 36 px corner.
        val density = activity.resources.displayMetrics.density
        val container = FrameLayout(activity).apply {
            if (config.backgroundRes != 0) {
                background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(activity, config.backgroundRes))
                    cornerRadius = config.radius * density
                }
                // Clips the content to the rounded outline so children do not paint over the
                // corners.
                clipToOutline = true
            }
            addView(content)
        }
        val d = Dialog(activity)
        // Must come before setContentView, which fixes the window features.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(container)
        d.setCancelable(config.cancelable)
        d.setCanceledOnTouchOutside(config.cancelable)
        d.setOnDismissListener {
            // Dismiss callbacks arrive as a posted message, so a replaced dialog's callback can
            // run after dialog already points at its successor. The identity check keeps that
            // newer reference.
            if (dialog === d) dialog = null
            dismissListener?.invoke()
        }
        // Stored before the block runs, so doDismiss and dismissSmooth work inside it; isShowing
        // is still false there.
        dialog = d
        block(content, this)
        d.show()
        d.window?.apply {
            // A transparent window background leaves the container's rounded shape as the only
            // visible frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(config.gravity)
            setWindowAnimations(config.windowAnimations)
            setLayout((activity.resources.displayMetrics.widthPixels * config.dialogWidth).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }

    //show 的接收者形式：块内可直接使用 getColor、dialog()
    @JvmName("showWithReceiver")
    fun show(block: BaseDialog.() -> Unit): BaseDialog = show { _, dialog -> dialog.block() }

    fun dialog(): BaseDialog = this

    fun isShowing() = dialog?.isShowing == true

    /**
     * Uses the content view's context, or else the activity; with neither, !! throws
     * NullPointerException.
     */
    fun getColor(@ColorRes colorRes: Int): Int =
        ContextCompat.getColor(config.contentView?.context ?: config.activity!!, colorRes)

    fun doDismiss() {
        dialog?.dismiss()
    }

    //页面已销毁时关闭会抛异常，忽略
    fun dismissSafe() {
        try {
            doDismiss()
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    //缩小淡出后关闭
    fun dismissSmooth() {
        val view = config.contentView
        if (view == null || dialog == null) return
        view.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(150)
            .withEndAction { dismissSafe() }.start()
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. An application context ends at
     * its base context and yields null.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
