package com.talrator.common.util

/**
 * 审核应用名单项。
 */
data class SniperTargetBean(val appName: String?, val packageName: String?)
