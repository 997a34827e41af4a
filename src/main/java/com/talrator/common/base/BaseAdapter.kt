/*
 * Row bindings are created by reflection from the class GenericUtil.getGenericClass returns for
 * index 1, which is VB in BaseAdapter<T, VB>. Every bind calls the three hooks in a fixed order on
 * the same holder, item and position, so bindData can rely on initView having run.
 */
package com.talrator.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talrator.common.util.GenericUtil

/**
 * 列表适配器基类：泛型 1 的 ViewBinding 通过 inflate(LayoutInflater, ViewGroup, Boolean) 创建，
 * 绑定时依次调用 initView、bindData、initClick
 */
abstract class BaseAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseAdapter.VBViewHolder<VB>>() {

    class VBViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    open fun initView(holder: VBViewHolder<VB>, item: T?, position: Int) {}
    abstract fun bindData(holder: VBViewHolder<VB>, item: T?, position: Int)
    abstract fun initClick(holder: VBViewHolder<VB>, item: T?, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // inflate is a static method on generated binding classes, hence the null receiver;
        // passing false leaves attaching the row to RecyclerView.
        val binding = GenericUtil.getGenericClass(this, 1)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(context), parent, false) as VB
        return VBViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VBViewHolder<VB>, position: Int, item: T?) {
        initView(holder, item, position)
        bindData(holder, item, position)
        initClick(holder, item, position)
    }

    //空布局开关与空布局（函数形式）
    @JvmName("enableEmptyView")
    fun setEmptyViewEnable(enable: Boolean) {
        isEmptyViewEnable = enable
    }

    /**
     * Both functions carry a JvmName because their names equal the JVM setters of the
     * isEmptyViewEnable and emptyView properties they assign.
     */
    @JvmName("putEmptyView")
    fun setEmptyView(view: View) {
        emptyView = view
    }
}
