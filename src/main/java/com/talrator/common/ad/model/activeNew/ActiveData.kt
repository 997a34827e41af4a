package com.talrator.common.ad.model.activeNew

/**
 * 激活结果：买量用户带 planId 与 accountId。
 */
data class ActiveData(val planId: String?, val accountId: String?, val keyInfoByTypeMap: Map<String, Any>?)
