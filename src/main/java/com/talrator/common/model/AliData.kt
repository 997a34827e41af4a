package com.talrator.common.model

/**
 * 支付宝下单结果（无调用方读取字段）。
 */
class AliData
