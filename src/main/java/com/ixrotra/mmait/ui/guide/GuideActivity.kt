/*
 * Runs a three-page image guide. initView fills a ViewPager2 with one GuideFragment per drawable
 * and feeds its scroll events to a dot indicator. initObserver reacts to next events that the
 * fragments post through the GuideVM they share with this activity. Each event moves one page
 * forward, or starts MainAty when the last page is showing.
 */
package com.ixrotra.mmait.ui.guide

import android.content.Intent
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.widget.VpAdapter
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ActivityGuideBinding
import com.ixrotra.mmait.ui.main.MainAty

class GuideActivity : BaseActivity<ActivityGuideBinding, BaseViewModel>() {
    private val guideVM: GuideVM by viewModels()

    override fun initView() {
        binding.apply {
            vp.run {
                // With three pages, a limit of 3 keeps every fragment alive, so swiping back never
                // recreates one.
                offscreenPageLimit = 3
                adapter = VpAdapter(
                    this@GuideActivity,
                    mutableListOf(
                        R.drawable.ic_guide_img1,
                        R.drawable.ic_guide_img2,
                        R.drawable.ic_guide_img3
                    ).map {
                        GuideFragment.newInstance(it)
                    })
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Passing the fractional offset lets the indicator slide between dots
                        // during a drag, instead of jumping only when the page changes.
                        binding.dotIndicator.onPageScrolled(position, positionOffset)
                    }
                })
            }
            // The adapter was set just above, so this is the list size; the fallback of 3 applies
            // only if it were null.
            dotIndicator.setDotCount(vp.adapter?.itemCount ?: 3)
        }
    }

    override fun initObserver() {
        guideVM.apply {
            // Advance to the next page, or open the main screen from the last one
            nextLV.observe(this@GuideActivity) {
                if (it != true) return@observe
                nextLV.value = false
                binding.apply {
                    val curIndex = vp.currentItem
                    // For example, with 3 items index 2 equals 3 − 1 and starts MainAty, while
                    // index 0 or 1 scrolls with animation to 1 or 2. This activity is not finished
                    // here.
                    if (curIndex == (vp.adapter?.itemCount ?: 0) - 1) {
                        startActivity(Intent(this@GuideActivity, MainAty::class.java))
                    } else {
                        vp.setCurrentItem(curIndex + 1, true)
                    }
                }
            }
        }
    }
}
