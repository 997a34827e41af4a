/*
 * Lists search keywords and hands the tapped keyword to the `onItemClick` callback given at
 * construction.
 */
package com.ixrotra.mmait.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.databinding.ListItemSearchHistoryBinding

class SearchHistoryAdapter(
    private val onItemClick: (String) -> Unit
) : BaseAdapter<String, ListItemSearchHistoryBinding>() {

    override fun bindData(
        holder: VBViewHolder<ListItemSearchHistoryBinding>,
        item: String?,
        position: Int
    ) {
        // A null entry shows as blank text.
        holder.binding.tvKeyword.text = item ?: ""
    }

    override fun initClick(
        holder: VBViewHolder<ListItemSearchHistoryBinding>,
        item: String?,
        position: Int
    ) {
        holder.itemView.onClick {
            // Reading the position at click time makes the callback get the keyword now in that
            // row. An invalid or out-of-range position does nothing.
            val itemPosition = holder.bindingAdapterPosition
            if (itemPosition != RecyclerView.NO_POSITION) {
                val keyword = items.getOrNull(itemPosition)
                keyword?.let { onItemClick(it) }
            }
        }
    }
}
