/*
 * A plain enum with no fields; TOP has ordinal 0 and BOTTOM has ordinal 1.
 */
package com.talrator.common.enums

/**
 * Banner 相对页面内容的位置
 */
enum class AdShowPositionType {
    TOP, BOTTOM
}
