/*
 * Describes one purchasable goods item with its prices, token award and display flags.
 */
package com.talrator.common.model

data class VipData(
    val adverTypes: List<String> = emptyList(),
    val awardToken: Int,
    val discountPrice: Double,
    val goodsValue: Int,
    val id: String,
    val name: String,
    val originalPrice: Double,
    val price: Double,
    val type: Int, // 0:不处理, 1: vip会员购买，2:追问令牌购买
    val firstShow: Int, // 0不显示，1显示
    val tips: String? = null,
    var isCheck: Boolean,
    var awardTokenPrice: Double,
)
