package com.talrator.common.util

/**
 * 审核应用名单项（无调用方读取字段）。
 */
class SniperTargetBean
