/*
 * Shows a list of T items in a RecyclerView and, when AdManager enables the "原生小" key, puts an ad
 * row after every even-indexed item except the last. setList wraps each item in an ItemWrapper
 * tagged TYPE_NORMAL or TYPE_AD and submits the wrapped list. onItemViewType reads that tag to
 * choose which registered listener creates and binds the row. Normal rows are inflated with the
 * constructor's inflater lambda and passed to onIBind and onIClick, which subclasses override.
 */
package com.talrator.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.base.databinding.ListItemAdTypeBinding
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.talrator.common.ext.onClick
import com.talrator.common.manager.AdManager

open class BaseAdAdapter<T, VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseMultiItemAdapter<ItemWrapper<T>>() {

    companion object {
        const val TYPE_AD = 1
        const val TYPE_NORMAL = 2
    }

    init {
        addItemType(
            TYPE_AD,
            AdItemVH::class.java,
            object :
                OnMultiItemAdapterListener<ItemWrapper<T>, AdItemVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): AdItemVH {
                    return AdItemVH(context)
                }

                override fun onBind(
                    holder: AdItemVH,
                    position: Int,
                    item: ItemWrapper<T>?
                ) {
                    // An ad row only makes cNative visible; its wrapper carries no data, so item
                    // is ignored here.
                    holder.binding.cNative.isVisible = true
                }
            }
        )

        addItemType(
            TYPE_NORMAL,
            @Suppress("UNCHECKED_CAST") (BaseAdVH::class.java as Class<BaseAdVH<VB>>),
            object :
                OnMultiItemAdapterListener<ItemWrapper<T>, BaseAdVH<VB>> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BaseAdVH<VB> {
                    // Passing parent with attachToRoot false gives the row layout params from the
                    // RecyclerView without adding it, since RecyclerView attaches rows itself.
                    return BaseAdVH(inflater(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(
                    holder: BaseAdVH<VB>,
                    position: Int,
                    item: ItemWrapper<T>?
                ) {
                    // Skips anything not tagged normal, and the check also smart-casts item to
                    // non-null for the calls below.
                    if (item?.type != TYPE_NORMAL) return
                    // position is the adapter position and counts ad rows, so with ads on, the
                    // data item at index 2 is at position 3 (N A N N).
                    onIBind(holder, position, item.data)
                    // A new listener is set on every bind, using the position and item captured at
                    // that bind.
                    holder.itemView.onClick {
                        onIClick(holder, position, item.data)
                    }
                }
            }
        )

        // Out-of-range positions fall back to TYPE_NORMAL instead of throwing.
        onItemViewType { position, list ->
            if (position in list.indices && list[position].type == TYPE_AD) {
                TYPE_AD
            } else {
                TYPE_NORMAL
            }
        }
    }

    fun setList(list: List<T>) {
        val wrappedList = mutableListOf<ItemWrapper<T>>()
        if (list.isNotEmpty() && AdManager.Companion.instance.isShowAd("原生小")) {
            list.forEachIndexed { index, item ->
                wrappedList.add(ItemWrapper(item, TYPE_NORMAL))
                // Example: five items give N A N N A N N, which is 7 rows; the last index never
                // gets an ad, so a one-item list shows none.
                if (index % 2 == 0 && index != list.size - 1) {
                    wrappedList.add(ItemWrapper(null, TYPE_AD))
                }
            }
        } else {
            // With ads off or an empty input, every item is wrapped as normal, and an empty input
            // submits an empty list.
            list.forEach { item -> wrappedList.add(ItemWrapper(item, TYPE_NORMAL)) }
        }
        submitList(wrappedList)
    }

    protected open fun onIBind(holder: BaseAdVH<VB>, position: Int, item: T?) {
        // 子类可重写
    }

    protected open fun onIClick(holder: BaseAdVH<VB>, position: Int, item: T?) {
        // 子类可重写
    }

    class AdItemVH(
        val context: Context,
        val binding: ListItemAdTypeBinding = ListItemAdTypeBinding.inflate(LayoutInflater.from(context))
    ) : RecyclerView.ViewHolder(binding.root)

    class BaseAdVH<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)
}
