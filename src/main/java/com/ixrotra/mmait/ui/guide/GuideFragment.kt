/*
 * Shows one guide image and a next button. The image resource id comes from the arguments bundle
 * that newInstance builds, and the button click posts to the GuideVM owned by the hosting
 * activity.
 */
package com.ixrotra.mmait.ui.guide

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.talrator.common.base.BaseFragment
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment<FragmentGuideBinding, BaseViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(imgId: Int) =
            GuideFragment().apply {
                arguments = bundleOf(
                    Pair("imgId", imgId)
                )
            }
    }

    /**
     * activityViewModels returns the instance GuideActivity observes, so a click here drives that
     * activity's pager.
     */
    private val guideVM: GuideVM by activityViewModels()
    private val imgId: Int by lazy {
        // Without arguments the id becomes 0, so instances should be created through newInstance.
        arguments?.getInt("imgId") ?: 0
    }

    override fun initView() {
        binding.ivImg.setImageResource(imgId)
    }

    override fun initClick() {
        binding.apply {
            tvNext.onClick {
                guideVM.next()
            }
        }
    }
}
