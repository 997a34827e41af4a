/*
 * An in-memory flag that is false until setNature is called and is not persisted.
 */
package com.talrator.common.util

/**
 * 是否自然量用户（启动时由买量判断设置）；自然量不展示开屏广告，激励视频改为开通会员
 */
object SniperTargetAppUtils {
    private var nature = false

    fun isNature() = nature

    fun setNature(isNature: Boolean) {
        nature = isNature
    }
}
