/*
 * Holds a user's VIP state, token balance and consumption, and purchased goods names.
 */
package com.talrator.common.model

data class VipUserInfo(val autoRenew:Int = 0,
                       val endTime:String = "",
                       val isVip:Boolean = false,
                       val startTime:String = "",
                       val userConsumeToken:Int = 0, // 用户追问令牌消耗
                       val userToken:Int = 0, // 用户追问令牌
                       val vipGoodsName:String = "", // 订阅VIP商品名称
                       val userBuyTokenGoodsName:String = "", // 购买追问令牌商品名称
                       val vipId:String,
                       val freeAdverTypes:String = "")
