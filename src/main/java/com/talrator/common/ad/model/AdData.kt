package com.talrator.common.ad.model

/**
 * 广告配置项：name 为广告位名，status/appStatus 为广告位与应用开关（1 开），
 * adNo 为广告位 id 或数值配置（如间隔时长），remake 为备注（如报备图片）。
 */
data class AdData(
    val name: String,
    val status: Int,
    val appStatus: Int,
    val adNo: String?,
    val remake: String?
)
