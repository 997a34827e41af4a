package com.talrator.common.net

/**
 * 接口统一返回结构：code 为业务码（200 成功），msg 为提示，data 为数据。
 */
data class BaseBean<T>(val code: Int?, val msg: String?, val data: T?)
