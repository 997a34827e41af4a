package com.talrator.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/** 精确的小数运算 */
object ArithmeticUtils {
    //除法，保留 10 位小数，四舍五入
    fun div(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), 10, RoundingMode.HALF_UP).toDouble()
}
