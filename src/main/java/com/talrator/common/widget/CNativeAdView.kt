/*
 * A white, full-width frame that loads a native ad into itself when constructed, choosing the ad
 * key from the adType XML attribute. loadAd hides the view when AdManager turns that key off.
 * Otherwise it shows the ad only when the top activity is a BaseActivity.
 */
package com.talrator.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.android.base.R
import com.talrator.common.base.BaseActivity
import com.talrator.common.manager.ActivityManager
import com.talrator.common.manager.AdManager
import com.talrator.common.util.AdUtils

class CNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private var type: Int = 0

    init {
        setBackgroundColor(Color.WHITE)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.CNativeAdView,
                0, 0
            ).apply {
                // A missing attribute defaults to 0, which selects the "原生" key; only 1 selects
                // "原生小".
                type = getInt(R.styleable.CNativeAdView_adType,0)
                recycle()
            }
        }
        loadAd()
    }

    private fun loadAd() {
        val key = if (type == 1) "原生小" else "原生"
        if (AdManager.instance.isShowAd(key)){
            // If there is no top activity, or it is not a BaseActivity, nothing loads and the
            // view's visibility is left as it was.
            ActivityManager.instance.topActivity?.let {
                (it as? BaseActivity<*, *>)?.let {
                    AdUtils.instance.nativeManager(it.javaClass,key).show(this,it,null)
                }
            }
        }else{
            visibility = View.GONE
        }
    }
    
    /**
     * Runs loadAd again with the type read at construction.
     */
    fun showNativeAd() = loadAd()

    fun getType(): Int {
        return type
    }

}
