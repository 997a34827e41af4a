package com.talrator.common.model

/**
 * 功能列表项：code 为功能编码，cycleTime 为接口间隔时间。
 */
data class AppFunctionData(val id: String?, val code: String?, val cycleTime: String?)
