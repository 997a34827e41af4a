package com.talrator.common.widget

/** 列表项包装：data 为数据（广告行为 null），type 为行类型 */
data class ItemWrapper<T>(val data: T?, val type: Int)
