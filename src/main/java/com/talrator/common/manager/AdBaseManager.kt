/*
 * A later addPlacementName for the same class replaces the earlier name. Lookups match the exact
 * class and otherwise return the caller's default.
 */
package com.talrator.common.manager

/**
 * 广告管理基类：按页面记录广告位名称，页面有配置时使用其广告位
 */
open class AdBaseManager {
    private val placementNames = HashMap<Class<*>, String>()

    fun addPlacementName(clazz: Class<*>, name: String) {
        placementNames[clazz] = name
    }

    fun containsActivity(clazz: Class<*>) = placementNames.containsKey(clazz)

    fun getPlacementName(clazz: Class<*>, default: String) = placementNames[clazz] ?: default
}
