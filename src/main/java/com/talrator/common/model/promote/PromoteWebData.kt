package com.talrator.common.model.promote

/**
 * 推广配置。
 */
data class PromoteWebData(val promoteActionList: List<Any>?)
