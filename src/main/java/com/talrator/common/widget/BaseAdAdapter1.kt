/*
 * Sets up the same wrapping and item types as BaseAdAdapter, but uses the "原生" key and the
 * ListItemAdType1Binding ad layout, and adds addItem for appending one item. Both setList and
 * addItem build a list in which an ad row follows every even-indexed data item except the last,
 * then pass it to submitList. Normal rows are bound by calling onIBind and then onIClick directly,
 * so no click listener is set here. An override of onIClick has to attach its own listener to the
 * holder.
 */
package com.talrator.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.base.databinding.ListItemAdType1Binding
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.talrator.common.manager.AdManager

open class BaseAdAdapter1<T, VB : ViewBinding>(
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
                    return BaseAdVH(inflater(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(
                    holder: BaseAdVH<VB>,
                    position: Int,
                    item: ItemWrapper<T>?
                ) {
                    // Ad rows and null items stop here, and the check smart-casts item to
                    // non-null.
                    if (item?.type != TYPE_NORMAL) return
                    onIBind(holder, position, item.data)
                    // Runs on every bind, not in response to a click.
                    onIClick(holder, position, item.data)
                }
            }
        )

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
        if (list.isNotEmpty() && AdManager.Companion.instance.isShowAd("原生")) {
            list.forEachIndexed { index, item ->
                wrappedList.add(ItemWrapper(item, TYPE_NORMAL))
                // Example: four items give N A N N A N; index 3 is last, so it gets no ad after
                // it.
                if (index % 2 == 0 && index != list.size - 1) {
                    wrappedList.add(ItemWrapper(null, TYPE_AD))
                }
            }
        } else {
            list.forEach { item -> wrappedList.add(ItemWrapper(item, TYPE_NORMAL)) }
        }
        submitList(wrappedList)
    }

    /**
     * Appends one data item to the current rows and resubmits, re-laying out ads when they are
     * enabled.
     */
    fun addItem(item: T){
        val list = items.toMutableList()
        list.add(ItemWrapper(item,TYPE_NORMAL))
        // With ads off, the current rows are resubmitted unchanged with the new row added, so any
        // ad rows already present stay where they are.
        if (!AdManager.Companion.instance.isShowAd("原生")){
            submitList(list)
        }else{
            val wrappedList = mutableListOf<ItemWrapper<T>>()
            // Drops existing ad rows and unwraps the data so ads are placed again from scratch;
            // this inner list shadows the outer one.
            val list = list.filter { it.type == TYPE_NORMAL }.map { it.data!! }
            if (list.isNotEmpty()) {
                // Example: three items shown as N A N N become N A N N A N after a fourth is
                // added, because index 2 is no longer last and now gets an ad.
                list.forEachIndexed { index, item ->
                    wrappedList.add(ItemWrapper(item, TYPE_NORMAL))
                    if (index % 2 == 0 && index != list.size - 1) {
                        wrappedList.add(ItemWrapper(null, TYPE_AD))
                    }
                }
            }
            submitList(wrappedList)
        }
    }

    protected open fun onIBind(holder: BaseAdVH<VB>, position: Int, item: T?) {
        // 子类可重写
    }

    protected open fun onIClick(holder: BaseAdVH<VB>, position: Int, item: T?) {
        // 子类可重写
    }

    class AdItemVH(
        val context: Context,
        val binding: ListItemAdType1Binding =
            ListItemAdType1Binding.inflate(LayoutInflater.from(context))
    ) : RecyclerView.ViewHolder(binding.root)

    class BaseAdVH<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)
}
