package com.talrator.common.ad.model

/**
 * 广告配置项：name 为广告位名，status/appStatus 为开关（1 开），adId 为广告位 id，
 * adNo 为数值配置（如间隔时长），remake 为备注（如报备图片）。
 */
data class AdData(
    val name: String,
    val status: Int,
    val appStatus: Int,
    val adId: String?,
    val adNo: String?,
    val remake: String?
)
