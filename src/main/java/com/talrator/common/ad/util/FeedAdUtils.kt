/*
 * Builds a plain vertical layout for a feed ad: title, description and a close label. The ad
 * registers the layout with the title as its click view. The close label removes the layout from
 * its parent and forwards to the dislike callback if one was given. The layout is always returned,
 * never null.
 */
package com.talrator.common.ad.util

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

/**
 * 自渲染信息流：标题、描述和关闭按钮
 */
object FeedAdUtils {
    @JvmStatic
    fun getFeedAdFromFeedInfo(
        ad: TTFeedAd,
        activity: Activity,
        dislike: TTAdDislike.DislikeInteractionCallback?,
        listener: TTNativeAd.AdInteractionListener
    ): View? {
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(activity).apply { text = ad.title }
        layout.addView(title)
        layout.addView(TextView(activity).apply { text = ad.description })
        layout.addView(TextView(activity).apply {
            text = "关闭"
            setOnClickListener {
                UIUtils.removeFromParent(layout)
                dislike?.onSelected(0, "关闭", false)
            }
        })
        ad.registerViewForInteraction(layout, listOf<View>(title), emptyList(), listener)
        return layout
    }
}
