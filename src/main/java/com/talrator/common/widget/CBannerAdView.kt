/*
 * Asks a new AdBannerManager to show a banner in this frame as soon as the view is constructed,
 * whether from code or XML.
 */
package com.talrator.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talrator.common.manager.AdBannerManager

/**
 * Banner 广告控件，创建时交给 AdBannerManager 展示。
 */
class CBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        AdBannerManager().show(this)
    }
}
