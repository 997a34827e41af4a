/*
 * Hosts the three-tab main screen: a ViewPager2 of three fragments with swiping turned off, linked
 * to a TabLayout whose custom tab views are built from tabNames by position. A page-change
 * callback keeps lastSelectedIndex so that showInsertAd runs only when the user moves to position
 * 1 from a different tab. The view model is handed the root view in initData and again on every
 * onResume. A back press goes to exitWithTips.
 */
package com.ixrotra.mmait.ui.main

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrator.common.baobei.BaobeiFloatingManage
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseFragment
import com.talrator.common.ext.observeEvent
import com.talrator.common.widget.VpAdapter
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ActivityMainBinding
import com.ixrotra.mmait.databinding.TabItemMainBinding
import com.ixrotra.mmait.ui.first.HomeFragment
import com.ixrotra.mmait.ui.mine.MineFragment
import com.ixrotra.mmait.ui.second.SecondFragment
import com.ixrotra.mmait.ui.splash.SplashAty

class MainAty : BaseActivity<ActivityMainBinding, MainVM>() {

    // 上次选择的tab的index
    private var lastSelectedIndex = 0

    /**
     * The order must match the fragments list in initView, because the tab mediator reads this
     * list by page position. A fourth fragment without a fourth entry here would throw
     * IndexOutOfBoundsException.
     */
    private val tabNames: MutableList<Pair<Int, String>> by lazy {
        mutableListOf(
            R.drawable.ds_main_tab_1 to "邮件",
            R.drawable.ds_main_tab_2 to "邮箱",
            R.drawable.ds_main_tab_3 to "我的"
        )
    }

    override fun initView() {
        super.initView() // 初始化首页tab栏
        val fragments: List<BaseFragment<*, *>> = listOf(
            HomeFragment(), SecondFragment(), MineFragment()
        )
        // With swiping off, tapping a tab is the only way to change page.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.adapter = VpAdapter(this, fragments)
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() { // 只有切换到第二个tab时才展示广告
            override fun onPageSelected(position: Int) {
                // The first selection of page 0 matches the starting value 0, so it returns here.
                // Going 0→1 shows the ad, 1→2 does not, and 2→1 shows it again.
                if (position == lastSelectedIndex) return
                if (position == 1) showInsertAd() // 切换到邮箱tab 则展示广告
                lastSelectedIndex = position
            }
        })
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            val tabItemMainBinding = TabItemMainBinding.inflate(layoutInflater)
            tabItemMainBinding.ivIcon.setImageResource(tabNames[position].first)
            tabItemMainBinding.tvTab.text = tabNames[position].second
            tab.customView = tabItemMainBinding.root
        }.attach()

        showTipsTestDialog() // 初始化浮窗管理
        BaobeiFloatingManage.initBaobeiFloating(listOf(SplashAty::class.java))
    }

    override fun initData() {
        viewModel.initImageView(binding.root)
    }

    override fun initObserver() {
        observeEvent<String>("LOGIN_SUCCESS") {
        }
    }

    override fun initClick() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so it repeats each time the user returns to this
        // screen.
        viewModel.initWebView(this, binding.root)
    }

    override fun onBackPressed() {
        exitWithTips()
    }

}
