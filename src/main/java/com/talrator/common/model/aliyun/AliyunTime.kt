package com.talrator.common.model.aliyun

/**
 * 阿里云设备检测时间配置：第一项为检测间隔（小时），第二项为 VIP 提醒时间（秒）。
 */
data class AliyunTime(val dictValue: String?)
