package com.talrator.common.model

/**
 * 通用接口列表项（无调用方读取字段）。
 */
class CommonData
