/*
 * Base class for dialog fragments whose view comes from a ViewBinding type that is found by
 * reflection from the subclass's generic argument. Window settings live in public fields, set
 * directly or through setConfig, and are read only in onStart, so they must be set before the
 * dialog starts. The lifecycle runs onCreate (style), onCreateView (binding), onViewCreated
 * (initData), then onStart (window and status bar). The showSafe and dismissSafe methods wrap add
 * and dismiss with state-loss-tolerant commits and return early on repeat calls.
 */
package com.talrator.common.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.android.base.R
import com.talrator.common.ad.util.BannerAdUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.AdUtils
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    // ==================== Builder Parameters ====================
    var isOnTouchOutSide = false
    var isStatusBarLight = true
    var gravity = Gravity.CENTER
    var x = 0
    var y = 0
    /**
     * Passed to setDimAmount, so it sets how dark the backdrop is and not the dialog's own
     * opacity.
     */
    var alpha = 0.8f
    var windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * The field defaults to MATCH_PARENT but setConfig defaults to WRAP_CONTENT, so calling
     * setConfig() with no arguments shrinks the height to the content.
     */
    var windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
    var windowAnimation: Int? = null

    // ViewBinding 实例
    protected lateinit var binding: VB

    /**
     * 在指定布局中显示 Banner 广告
     */
    fun showBannerAd(layoutAtAd: FrameLayout, block: ((BannerAdUtil?, AdShowStatusType) -> Unit)? = null) {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        val adUtil = AdUtils.getInstance().bannerAdManager((requireActivity() as BaseActivity<*, *>).javaClass)
        // viewLifecycleOwner throws unless the view exists, so call this only between onCreateView
        // and onDestroyView.
        adUtil.show(layoutAtAd, lifecycleOwner = this@BaseDialogFragment.viewLifecycleOwner, block = block)
    }

    /**
     * 预配置 Builder 参数
     */
    open fun setConfig(
        isOnTouchOutSide: Boolean = false,
        isStatusBarLight: Boolean = true,
        gravity: Int = Gravity.CENTER,
        x: Int = 0,
        y: Int = 0,
        alpha: Float = 0.8f,
        windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        windowAnimation: Int? = null
    ) {
        this.isOnTouchOutSide = isOnTouchOutSide
        this.isStatusBarLight = isStatusBarLight
        this.gravity = gravity
        this.x = x
        this.y = y
        this.alpha = alpha
        this.windowWidth = windowWidth
        this.windowHeight = windowHeight
        this.windowAnimation = windowAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置基础dialog样式
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化 ViewBinding
        binding = inflateViewBinding()
        return binding.root
    }


    /**
     * 设置ViewBinding
     */
    private fun inflateViewBinding(): VB {
        @Suppress("UNCHECKED_CAST")
        return try {
            // 获取当前类的泛型参数信息
            val type = javaClass.genericSuperclass as? ParameterizedType
            // Only the direct superclass is read: if class B extends A, and A extends
            // BaseDialogFragment<FooBinding>, then B's superclass A is not parameterized and this
            // throws.
            val clazz = type?.actualTypeArguments?.get(0) as? Class<*>
                ?: throw IllegalArgumentException("无法获取 ViewBinding 泛型类型")
            // 获取 inflate 方法并调用
            val method = clazz.getMethod(
                "inflate", LayoutInflater::class.java,
                ViewGroup::class.java, Boolean::class.java
            )
            // A null receiver works because generated inflate methods are static. A null parent
            // with attach set to false leaves the sizing to the window settings.
            method.invoke(null, layoutInflater, null, false) as VB
        } catch (e: Exception) {
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding is set, so initData may use binding.
        initData()
    }

    /**
     * 初始化数据，由子类实现
     */
    protected abstract fun initData()


    override fun onStart() {
        super.onStart()
        // 应用 Builder 模式配置
        configureWindow()
        configureStatusBar()
    }

    /**
     * 配置窗口属性（合并Builder模式和基础配置）
     */
    private fun configureWindow() {
        // 设置窗口尺寸
        dialog?.window?.apply {
            // The attributes are assigned back, so the window takes in the changed width, height
            // and offsets.
            attributes = attributes.apply {
                width = windowWidth
                height = windowHeight
                x = this@BaseDialogFragment.x
                y = this@BaseDialogFragment.y
            }
            // 设置位置
            setGravity(gravity)
            // 设置背景遮罩
            setDimAmount(alpha)
            // 设置动画
            windowAnimation?.let { setWindowAnimations(it) }
        }

        // 设置外部点击
        dialog?.setCanceledOnTouchOutside(isOnTouchOutSide)
        // The key listener is only added when outside touches are off, so that back can't close
        // the dialog either.
        if (!isOnTouchOutSide) {
            dialog?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming back (both down and up) blocks cancel; returning false lets other
                    // keys through.
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    /**
     * 配置状态栏
     */
    private fun configureStatusBar() {
        dialog?.window?.decorView?.let { view ->
            view.systemUiVisibility = if (isStatusBarLight) {
                // OR sets only the light flag and keeps the other visibility bits.
                view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // AND with the inverted flag clears only the light flag.
                view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }


    /**
     * 安全显示Dialog，避免重复添加
     */
    fun showSafe(tag: String? = null) {
        // Returns without any error when no top activity exists, or when it is finishing,
        // destroyed or not a FragmentActivity.
        val topActivity = ActivityManager.getInstance().getTopActivity() ?: return
        // 检查Activity有效性
        if (topActivity.isFinishing || topActivity.isDestroyed) return
        val fragmentActivity = topActivity as? FragmentActivity ?: return
        val fragmentManager = fragmentActivity.supportFragmentManager
        showSafe(
            fragmentManager,
            tag ?: javaClass.simpleName
        )

    }

    /**
     * 安全显示Dialog，避免重复添加
     */
    fun showSafe(fm: FragmentManager, tag: String? = null) {
        // 检查是否已经添加，避免重复显示; fragmentManager is set as soon as an add is queued, so a
        // second call before that commit runs returns here too.
        @Suppress("DEPRECATION")
        if (isAdded || fragmentManager != null) {
            return
        }
        // 使用 commitAllowingStateLoss 避免状态丢失异常
        try {
            // The add is asynchronous, and failures are only printed, never thrown to the caller.
            fm.beginTransaction()
                .add(this, tag ?: javaClass.simpleName)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== 安全关闭方法 ====================

    /**
     * 安全关闭Dialog，避免重复移除
     */
    fun dismissSafe() {
        // isAdded stays false until a queued add runs, so calling this right after showSafe does
        // nothing.
        if (!isAdded) {
            return
        }
        // 使用 dismissAllowingStateLoss 避免状态丢失异常
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // 避免在已显示的情况下重复显示
        if (!isResumed && !isAdded) {
            super.showNow(manager, tag)
        }
    }
}
