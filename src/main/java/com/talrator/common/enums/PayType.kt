/*
 * A plain enum of the two payment channels, with no attached data.
 */
package com.talrator.common.enums

/**
 * 支付方式
 */
enum class PayType {
    WECHAT, ALIPAY
}
