/*
 * Three no-argument callbacks, none with a default body.
 */
package com.talrator.common.ad.myinterface

/**
 * 插屏广告加载、失败、关闭回调
 */
interface InterstitialAdListener {
    fun adLoaded()
    fun adLoadFail()
    fun adClose()
}
