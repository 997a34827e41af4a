package com.ixrotra.mmait.email

import android.graphics.Color

/**
 * 邮件头像颜色生成器
 *
 * 逻辑：
 *   1. 提取邮件地址或名字的前导字符（值）
 *   2. 根据该字符的 Unicode 值计算索引，确保字符差异 → 颜色差异
 */
object EmailAvatarColorGenerator {

    /**
     * 颜色对：(背景色, 文字色)
     */
    private val COLOR_PAIRS = listOf(
        // 浅粉 + 深红
        "#FFD6D6" to "#D32F2F",
        // 浅青 + 深灰蓝
        "#D4F0F0" to "#00838F",
        // 浅蓝 + 深海蓝
        "#D6EAF8" to "#1565C0",
        // 浅绿 + 深绿
        "#D5F5E3" to "#1B7A3D",
        // 浅黄 + 深金
        "#FCF3CF" to "#B7950B",
        // 薰衣草 + 深紫
        "#E8DAEF" to "#7B1FA2",
        // 橙 + 深橙
        "#FDEBD0" to "#D84315",
        // 玫瑰 + 深玫红
        "#FADBD8" to "#C0392B",
        // 薄荷 + 深墨绿
        "#D1F2EB" to "#0E6655",
        // 浅紫罗兰 + 深紫
        "#F5EEF8" to "#6C3483",
        // 珊瑚 + 深珊瑚红
        "#FDEDEC" to "#922B21",
        // 浅天蓝 + 深青
        "#E0F7FA" to "#006064",
        // 浅梅红 + 深梅红
        "#F3E5F5" to "#7B1FA2",
        // 米黄 + 深橙棕
        "#FFF3E0" to "#BF360C",
        // 浅靛蓝 + 深靛蓝
        "#E8EAF6" to "#283593",
        // 樱桃粉 + 深紫红
        "#FCE4EC" to "#880E4F",
        // 碧绿 + 深碧绿
        "#E0F2F1" to "#004D40",
        // 柠檬黄 + 深橙
        "#FFF8E1" to "#F57F17"
    )

    /**
     * 匹配开头的标点、符号和空白
     */
    private val LEADING_PUNCTUATION_REGEX = Regex("^[\\p{P}\\p{S}\\s]+")

    /**
     * 获取头像颜色信息
     * @param text 依据该文本获取头像颜色值
     * @return AvatarColorPair(backgroundColor, textColor, firstChar)
     */
    fun getAvatarColors(text: String): AvatarColorPair {
        val firstChar = extractFirstChar(text)
        val charCode = if (firstChar.isNotEmpty()) {
            firstChar.first().code
        } else {
            0
        }
        // Colour depends only on the first character: 'A' is code 65, and 65 % 18 = 11, which is
        // the light-sky-blue pair. Reordering or resizing COLOR_PAIRS changes the colours of every
        // avatar.
        val index = Math.abs(charCode) % COLOR_PAIRS.size
        val pair = COLOR_PAIRS[index]
        // Text that is empty, or only punctuation and whitespace, gives code 0, the first pair and
        // '?'.
        return AvatarColorPair(
            backgroundColor = Color.parseColor(pair.first),
            textColor = Color.parseColor(pair.second),
            firstChar = firstChar.ifEmpty { "?" }
        )
    }

    /**
     * 提取字符串的前导字符（跳过开头的标点符号和空格），并转为大写
     * 例：@#￥名字<邮件地址> → 提取「名」
     *     邮件地址 → 提取 @ 前用户名的首字母（大写）
     *     A测试 → A
     */
    private fun extractFirstChar(text: String): String {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            return ""
        }

        // 如果有 < 尖括号，取 < 前面的内容（邮件地址前的名字）
        val afterAngle = if (trimmed.indexOf('<') > 0) trimmed.substring(0, trimmed.indexOf('<')).trim() else trimmed
        // 没有 < 尖括号时，如果有 @，取 @ 前面的内容（邮件名）
        val afterAt = if (trimmed.indexOf('<') <= 0 && trimmed.indexOf('@') > 0) trimmed.substring(0, trimmed.indexOf('@')).trim() else afterAngle

        // 跳过开头的标点和空格，取第一个显示字符
        val cleaned = afterAt.replace(LEADING_PUNCTUATION_REGEX, "")

        // 取第一个字符并转为大写
        val firstChar = cleaned.firstOrNull()?.toString() ?: ""
        // This may return more than one character: 'ß' becomes 'SS'.
        return firstChar.uppercase()
    }

    /**
     * 获取头像背景色
     * @param email 以此文本首字符索引色值
     * @return 背景色
     */
    fun getColorByEmail(email: String): Int {
        return getAvatarColors(email).backgroundColor
    }

    /**
     * 获取头像背景色
     * @param name 以此文本首字符索引色值
     * @return 背景色
     */
    fun getColorByName(name: String): Int {
        return getAvatarColors(name).backgroundColor
    }

    /**
     * 生成头像文字（优先邮件名称前首字符，其次邮件地址）
     * @param email 邮件名、邮件地址或任意文本
     * @return 单个首字符
     */
    fun generateAvatarText(email: String): String {
        // This returns an empty string, not '?', when no character remains.
        return extractFirstChar(email)
    }

    /**
     * 头像颜色对
     */
    data class AvatarColorPair(
        val backgroundColor: Int,
        val textColor: Int,
        val firstChar: String
    )
}
