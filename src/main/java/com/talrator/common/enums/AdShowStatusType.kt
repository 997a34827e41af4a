/*
 * RewardedVideoManager sends SHOW after loading, FAIL on errors and CLOSE on close.
 */
package com.talrator.common.enums

/**
 * 广告展示结果：展示、失败、关闭、未展示（开关关闭或页面被过滤）
 */
enum class AdShowStatusType {
    SHOW, FAIL, CLOSE, OTHER
}
