/*
 * Binds the side menu, highlights the row at `selectedIndex` and shows count badges only on the
 * first two rows. The badge numbers come from `setCount`, not from each model's `count`. A click
 * calls `onItemAction` first, then moves the selection and rebinds every row.
 */
package com.ixrotra.mmait.ui.adapter

import android.view.View
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ListItemHomeSideBinding
import com.ixrotra.mmait.model.SideMenuModel

class SideMenuAdapter : BaseAdapter<SideMenuModel, ListItemHomeSideBinding>() {

    /**
     * Shown in the badge of row 0.
     */
    private var inboxCount: Int = 0
    /**
     * Shown in the badge of row 1.
     */
    private var unreadCount: Int = 0

    /**
     * Defaults to a no-op, so it can be called without a null check.
     */
    var onItemAction: (SideMenuModel, Int) -> Unit = { _, _ -> }
    /**
     * Starts at 0, so the first row is highlighted until a click changes it.
     */
    var selectedIndex: Int = 0
        private set

    override fun bindData(
        holder: VBViewHolder<ListItemHomeSideBinding>,
        item: SideMenuModel?,
        position: Int
    ) {
        holder.binding.apply {
            item?.let {
                ivLogo.setBackgroundResource(it.iconId)
                tvTitle.text = it.title
                // The badge depends only on position. Row 0 shows `inboxCount` on the `count_1`
                // background, row 1 shows `unreadCount` on `count_2`, and rows 2 and above hide
                // it.
                when (position) {
                    0 -> {
                        tvCount.visibility = View.VISIBLE
                        tvCount.text = inboxCount.toString()
                        tvCount.setBackgroundResource(R.drawable.db_side_item_count_1)
                    }

                    1 -> {
                        tvCount.visibility = View.VISIBLE
                        tvCount.text = unreadCount.toString()
                        tvCount.setBackgroundResource(R.drawable.db_side_item_count_2)
                    }

                    else -> {
                        tvCount.visibility = View.GONE
                    }
                }
                // The row and each of its child views get the same selected state, true only where
                // the position equals `selectedIndex`.
                ivLogo.isSelected = selectedIndex == position
                tvTitle.isSelected = selectedIndex == position
                tvCount.isSelected = selectedIndex == position
                holder.itemView.isSelected = selectedIndex == position
            }
        }
    }

    override fun initClick(
        holder: VBViewHolder<ListItemHomeSideBinding>,
        item: SideMenuModel?,
        position: Int
    ) {
        // The click handler captures the item and position passed here, not the holder's position
        // at click time.
        item?.let {
            holder.itemView.onClick {
                // The callback runs before `selectedIndex` changes, so during the call
                // `selectedIndex` still holds the old value.
                onItemAction(it, position)
                selectedIndex = position
                // A full rebind is needed because the previously selected row must lose its
                // highlight as well.
                notifyDataSetChanged()
            }
        }
    }

    fun setCount(inboxCount: Int, unreadCount: Int) {
        this.inboxCount = inboxCount
        this.unreadCount = unreadCount
        // Rebinding every row updates both badges at once.
        notifyDataSetChanged()
    }
}
