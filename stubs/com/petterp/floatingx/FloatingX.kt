// Stand-in for FloatingX (com.petterp.floatingx): a small working replacement of the called
// members. An installed view floats over every started activity that is not black-listed: it
// is moved into that activity's content frame when the activity starts.
package com.petterp.floatingx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.helper.FxAppHelper

object FloatingX {
    const val DEFAULT_TAG = "FX_DEFAULT_TAG"
    private val controls = mutableMapOf<String, FxAppControl>()

    fun install(block: FxAppHelper.Builder.() -> Unit): FxAppControl =
        install(FxAppHelper.builder().apply(block).build())

    fun install(helper: FxAppHelper): FxAppControl {
        controls.remove(helper.tag)?.cancel()
        return FxAppControl(helper).also { controls[helper.tag] = it }
    }

    fun controlOrNull(tag: String = DEFAULT_TAG): FxAppControl? = controls[tag]

    internal fun remove(control: FxAppControl) {
        controls.entries.removeAll { it.value === control }
    }
}

/**
 * The view stays where its gravity and offsets place it, because this stub adds no dragging or
 * edge snapping, whereas FloatingX lets the user drag its floating view.
 */
class FxAppControl internal constructor(private val helper: FxAppHelper) :
    Application.ActivityLifecycleCallbacks {
    private val view = helper.layoutView
    private var showing = false
    private var current: Activity? = null

    init {
        (helper.context as Application).registerActivityLifecycleCallbacks(this)
        view.setOnClickListener(helper.clickListener)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.value
        )
        view.translationX = helper.offsetX
        view.translationY = helper.offsetY
    }

    fun isShow() = showing

    fun show() {
        showing = true
        current?.let { attach(it) }
    }

    fun hide() {
        showing = false
        detach()
    }

    fun cancel() {
        hide()
        (helper.context as Application).unregisterActivityLifecycleCallbacks(this)
        FloatingX.remove(this)
    }

    private fun attach(activity: Activity) {
        if (helper.blackList.any { it.isInstance(activity) }) return detach()
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (view.parent === content) return
        detach()
        content.addView(view)
    }

    private fun detach() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onActivityStarted(activity: Activity) {
        current = activity
        if (showing) attach(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current === activity) {
            current = null
            detach()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
