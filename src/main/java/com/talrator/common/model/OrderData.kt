/*
 * Holds an order id, a pay type and nullable, untyped pay parameters.
 */
package com.talrator.common.model

data class OrderData(val vipOrderId:String,
                     val payType:String,
                     val payParams:Any?)
