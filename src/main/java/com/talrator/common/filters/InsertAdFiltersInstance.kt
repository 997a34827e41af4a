/*
 * Lazily builds one shared InsertAdFilters on first use, registering InsertAdFilterOne and a
 * SplashWebAdActivity class filter.
 */
package com.talrator.common.filters

import com.talrator.common.ad.customAd.SplashWebAdActivity

/**
 * @Description: 插屏广告过滤器工具类
 */
internal val InsertAdFiltersInstance by lazy {
    InsertAdFilters().apply {
        addFilter(InsertAdFilterOne)
        addFilter { SplashWebAdActivity::class.java }
    }
}
