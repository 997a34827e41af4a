/*
 * Inserts a banner ad into an existing view hierarchy and frees it when a lifecycle owner is
 * destroyed. show checks the ad gate and the top activity and picks a placement name. It then has
 * createBannerCarrierContainer restructure parentView so that a FrameLayout carrier sits above or
 * below the original content, and BannerAdUtil loads into that carrier. The bannerAdUtil field is
 * shared by show and onDestroy. onDestroy destroys the ad and unregisters the observer once the
 * owner passed to show is destroyed. A second request for the same parent is detected by finding a
 * view with id layout_ad.
 */
package com.talrator.common.manager

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.base.R
import com.talrator.common.ad.util.BannerAdUtil
import com.talrator.common.base.BaseActivity
import com.talrator.common.enums.AdShowPositionType
import com.talrator.common.enums.AdShowStatusType
import com.talrator.common.ext.logE
import com.talrator.common.util.AdUtils

/**
 *Activity的销毁 也会销毁该广告
 *
 */
class AdBannerManager : AdBaseManager(), DefaultLifecycleObserver {

    /**
     * Holds the BannerAdUtil created by the latest successful show; onDestroy releases it and
     * resets it to null.
     */
    private var bannerAdUtil: BannerAdUtil? = null

    /**
     * block gets (null, FAIL) when the top activity is not a BaseActivity, and (util, SHOW) once
     * loading has started; it is not called when the ad gate rejects or no carrier is produced.
     */
    fun show(
        parentView: ViewGroup,
        type: AdShowPositionType = AdShowPositionType.BOTTOM,
        widthRatio: Float = 1F,
        lifecycleOwner: LifecycleOwner? = null,
        block: ((BannerAdUtil?, AdShowStatusType) -> Unit)? = null
    ) {

        // A rejected gate returns silently, without calling block.
        if (!AdUtils.getInstance().adManager.isShowAd("Banner")) {
            return
        }

        //顶层页面不是BaseActivity时 不显示广告
        val activity = ActivityManager.getInstance().getTopActivity()
        if (activity !is BaseActivity<*, *>) {
            logE("Banner失败")
            block?.invoke(null, AdShowStatusType.FAIL)
            return
        }

        //当前界面有配置时 使用其广告位名称
        val placementName = if (containsActivity(activity::class.java)) {
            // When containsActivity matches the top activity's class, getPlacementName supplies
            // its placement, with "Banner" as the fallback argument; all other activities use
            // "Banner".
            getPlacementName(activity::class.java, "Banner")
        } else {
            "Banner"
        }

        // Null means a layout_ad view already exists in parentView, or parentView's type takes no
        // banner, so no banner is requested and block is not called.
        val container = createBannerCarrierContainer(parentView, type) ?: return

        // The ad loads into the carrier FrameLayout returned above, using the top activity rather
        // than parentView's context.
        bannerAdUtil = BannerAdUtil().apply {
            loadBannerAd(activity,placementName, container)
        }
        // Without a lifecycleOwner no observer is registered, so onDestroy never runs for this
        // banner; the util handed to block is then the only handle for destroying it.
        lifecycleOwner?.apply {
            lifecycle.addObserver(this@AdBannerManager)
        }

        block?.invoke(bannerAdUtil, AdShowStatusType.SHOW)
    }


    /**
     * Runs when a registered owner is destroyed; removing the observer afterwards keeps the owner
     * from holding this manager.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        bannerAdUtil?.destroyAd()
        bannerAdUtil = null
        owner.lifecycle.removeObserver(this)
    }


    /**
     * 横幅广告外再套一层 Container
     */
    @SuppressLint("MissingInflatedId")
    private fun createBannerCarrierContainer(
        parentView: ViewGroup,
        type: AdShowPositionType,
    ): FrameLayout? {

        // bannerContainer is the carrier handed back to show; container, a vertical LinearLayout,
        // is only attached for RelativeLayout and FrameLayout parents.
        val bannerContainer = FrameLayout(parentView.context)
        val container = LinearLayout(parentView.context)
        container.orientation = LinearLayout.VERTICAL

        when (parentView) {
            is RelativeLayout, is FrameLayout -> {
                //避免重复申请
                bannerContainer.id = R.id.layout_ad
                // The check runs before any child is moved, so a repeated call leaves the
                // hierarchy untouched.
                val checkView = parentView.findViewById<View>(R.id.layout_ad)
                if (checkView != null) return null

                // The wrapper has the parent's own type, so the moved children's LayoutParams
                // (RelativeLayout rules, FrameLayout gravity) still apply after the move.
                val layout = if (parentView is RelativeLayout) {
                    RelativeLayout(parentView.context)
                } else {
                    FrameLayout(parentView.context)
                }

                //迁移控件数据
                while (parentView.childCount != 0) {
                    // Always taking index 0 while removing keeps the original order: children A,
                    // B, C are re-added as A, then B, then C.
                    val childAt = parentView.getChildAt(0)
                    parentView.removeViewAt(0)
                    layout.addView(childAt)
                }

                // Weight 1 lets the wrapped content take whatever height is left after the
                // banner's wrap_content height.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.weight = 1F
                container.addView(layout, layoutParams)

                if (type == AdShowPositionType.BOTTOM) {
                    container.addView(
                        bannerContainer,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Index 0 puts the banner above the wrapped content instead of below it.
                if (type == AdShowPositionType.TOP) {
                    container.addView(
                        bannerContainer, 0,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // RelativeLayout and FrameLayout cannot stack children, so the content wrapper and
                // banner sit in a vertical LinearLayout that fills the parent.
                parentView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            is LinearLayout -> {
                //避免重复申请
                bannerContainer.id = R.id.layout_ad
                val checkView = parentView.findViewById<View>(R.id.layout_ad)
                if (checkView != null) return null
                // A LinearLayout parent can stack children itself, so its children stay in place
                // and only the carrier is added at the end or the start.
                when (type) {
                    AdShowPositionType.BOTTOM -> {
                        parentView.addView(
                            bannerContainer,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }

                    AdShowPositionType.TOP -> {
                        parentView.addView(
                            bannerContainer, 0,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }

                    else -> {}
                }
            }

            is ConstraintLayout -> {
                // A false result means a layout_ad view already exists, so no carrier is returned.
                if (!handleConstraintLayout(parentView, bannerContainer, type)) return null
            }

            else -> return null
        }
        return bannerContainer
    }


    @SuppressLint("MissingInflatedId")
    private fun handleConstraintLayout(
        parentView: ConstraintLayout,
        bannerContainer: FrameLayout,
        type: AdShowPositionType
    ): Boolean {
        // Children are copied into a list first, because removing them while reading by index
        // would shift the remaining indices.
        val list = mutableListOf<View>()
        val childCount = parentView.childCount
        for (i in 0 until childCount) {
            val childAt = parentView.getChildAt(i)
            list.add(childAt)
        }

        val layout = ConstraintLayout(parentView.context)
        // The wrapper gets a generated id so that it has an id of its own, as the banner has.
        layout.id = View.generateViewId()

        //避免重复申请
        val checkView = parentView.findViewById<View>(R.id.layout_ad)
        // This check runs after the list is built but before any view moves, so returning false
        // leaves parentView unchanged.
        if (checkView != null) return false
        for (view in list) {
            parentView.removeView(view)
            layout.addView(view)
        }
        parentView.addView(layout)
        // MATCH_CONSTRAINT height makes the wrapper stretch between the parent edge and the banner
        // edge set by the constraints below.
        val contentLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        // The id must be set before contentLayoutParams below references bannerContainer.id.
        bannerContainer.id = R.id.layout_ad
        parentView.addView(bannerContainer)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // BOTTOM pins the banner to the parent's bottom and spans the content from the parent's
        // top to the banner's top; TOP mirrors this arrangement.
        when (type) {
            AdShowPositionType.BOTTOM -> {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                contentLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                contentLayoutParams.bottomToTop = bannerContainer.id
                contentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                contentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            AdShowPositionType.TOP -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                contentLayoutParams.topToBottom = bannerContainer.id
                contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                contentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                contentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            else -> {}
        }
        // Both params are assigned only after the views were added; the earlier addView calls used
        // default params.
        layout.layoutParams = contentLayoutParams
        bannerContainer.layoutParams = layoutParams
        return true
    }
}
