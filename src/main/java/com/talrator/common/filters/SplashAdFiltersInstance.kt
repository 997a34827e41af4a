/*
 * Lazily creates one shared SplashAdFilters instance, built on first access.
 */
package com.talrator.common.filters

/**
 * @Description: 开屏广告过滤器工具类
 */
internal val SplashAdFiltersInstance by lazy {
    SplashAdFilters()
}
