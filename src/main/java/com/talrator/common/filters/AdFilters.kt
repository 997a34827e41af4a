/*
 * Each AdFilter names one page class. AdFilters keeps them in a list that allows duplicates and
 * calls filter() on every entry for each query. containsActivity compares the exact runtime class,
 * so subclasses of a filtered page are not matched.
 */
package com.talrator.common.filters

import android.app.Activity
import com.talrator.common.ad.activity.SplashAdShowActivity

/**
 * 广告过滤器：返回不展示广告的页面
 */
fun interface AdFilter {
    fun filter(): Class<*>
}

/**
 * 过滤器集合；移除时按返回的页面匹配，所以传入新的 lambda 也能移除
 */
open class AdFilters {
    private val filters = mutableListOf<AdFilter>()

    fun addFilter(filter: AdFilter) {
        filters.add(filter)
    }

    fun removeFilter(filter: AdFilter) {
        val clazz = filter.filter()
        // Removes every entry that returns that class, duplicates included.
        filters.removeAll { it.filter() == clazz }
    }

    fun containsActivity(activity: Activity) = activity.javaClass in filterClasses()

    protected fun filterClasses(): List<Class<*>> = filters.map { it.filter() }
}

/** 插屏广告过滤器 */
class InsertAdFilters : AdFilters() {
    val insertAdFilters: Collection<Class<*>> get() = filterClasses()
}

/** 开屏广告过滤器 */
class SplashAdFilters : AdFilters()

/** 开屏广告页不展示插屏 */
object InsertAdFilterOne : AdFilter {
    override fun filter(): Class<*> = SplashAdShowActivity::class.java
}
