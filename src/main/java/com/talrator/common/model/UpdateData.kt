package com.talrator.common.model

/**
 * 应用更新信息（无调用方读取字段）。
 */
class UpdateData
