/*
 * binding is inflated reflectively in onCreateView and is lateinit with a private setter, so
 * reading it before then throws. viewModel is created lazily on first access, so the hooks may
 * touch it in any order.
 */
package com.talrator.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talrator.common.util.AdUtils
import com.talrator.common.util.GenericUtil

/**
 * Fragment 基类，与 BaseActivity 相同：泛型 0 为 ViewBinding，泛型 1 为 ViewModel，
 * 视图创建后依次调用 initView、initObserver、initData、initClick；页面每次可见（ViewPager2 中成为当前页，onResume）调用 onVisible
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
        private set

    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy {
        // ViewModelProvider(this) scopes the model to this fragment, so it is not shared with the
        // host activity or with sibling fragments.
        ViewModelProvider(this)[GenericUtil.getGenericClass(this, 1) as Class<VM>]
    }

    open fun initView() {}
    open fun initData() {}
    open fun initObserver() {}
    open fun initClick() {}
    open fun onVisible() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GenericUtil.getGenericClass(this, 0)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other activities, so the work in onVisible
        // repeats.
        onVisible()
    }

    //显示插屏
    fun showInsertAd() {
        AdUtils.getInstance().insertAdManager.showDouble()
    }
}
