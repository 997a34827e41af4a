// Stand-in for FloatingX's app-scope settings and their builder: the called setters only.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType

class FxAppHelper(
    val tag: String,
    val context: Context,
    val layoutView: View,
    val gravity: FxGravity,
    val offsetX: Float,
    val offsetY: Float,
    val blackList: List<Class<out Activity>>,
    val clickListener: View.OnClickListener?,
) {
    companion object {
        fun builder() = Builder()
    }

    class Builder {
        private var tag = FloatingX.DEFAULT_TAG
        private var context: Context? = null
        private var view: View? = null
        private var gravity = FxGravity.RIGHT_OR_CENTER
        private var offsetX = 0f
        private var offsetY = 0f
        private val blackList = mutableListOf<Class<out Activity>>()
        private var click: View.OnClickListener? = null

        fun setTag(tag: String) = apply { this.tag = tag }
        fun setContext(context: Context) = apply { this.context = context.applicationContext ?: context }
        fun setLayoutView(view: View) = apply { this.view = view }
        fun setScopeType(type: FxScopeType) = this
        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }
        /**
         * This stub ignores the direction and never snaps the view to an edge, whereas FloatingX
         * moves a released view to the chosen side.
         */
        fun setEdgeAdsorbDirection(direction: FxAdsorbDirection) = this
        fun setOffsetXY(x: Float, y: Float) = apply { offsetX = x; offsetY = y }
        fun addInstallBlackClass(list: List<Class<out Activity>>) = apply { blackList.addAll(list) }
        fun setOnClickListener(listener: View.OnClickListener) = apply { click = listener }

        fun build() = FxAppHelper(tag, requireNotNull(context) { "setContext first" },
            requireNotNull(view) { "setLayoutView first" }, gravity, offsetX, offsetY, blackList.toList(), click)
    }
}
