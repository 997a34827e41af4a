/*
 * Serves fragments from a fixed list. createFragment returns the list's existing instance rather
 * than a new one, and the position must lie within the list.
 */
package com.talrator.common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 的 Fragment 列表适配器 */
class VpAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
