/*
 * Fixed table of mail providers, each bundling a display label, an account hint, an address
 * suffix, and IMAP and SMTP host and port; lookup by enum name ignores case.
 */
package com.ixrotra.mmait.email

/**
 * 常见邮件服务商枚举，封装不同提供商的后缀和 IMAP/SMTP 服务器信息
 */
enum class MailProvider(
    val displayName: String, val accountHint: String, val suffix: String,
    val imapHost: String, val imapPort: Int, val smtpHost: String, val smtpPort: Int,
    // true 表示使用 STARTTLS（smtpPort=587）；false 表示直接 SSL（smtpPort=465）
    val smtpStartTls: Boolean = false
) {
    /**
     * These four providers use implicit SSL on SMTP port 465, so smtpStartTls keeps its false
     * default.
     */
    QQ("QQ邮箱", "例如：123456@qq.com", "@qq.com",
        "imap.qq.com", 993,
        "smtp.qq.com", 465),
    NETEASE_163("163邮箱", "例如：abc@163.com", "@163.com",
        "imap.163.com", 993,
        "smtp.163.com", 465),
    NETEASE_126("126邮箱", "例如：abc@126.com", "@126.com",
        "imap.126.com", 993,
        "smtp.126.com", 465),
    GMAIL("Gmail", "例如：abc@gmail.com", "@gmail.com",
        "imap.gmail.com", 993,
        "smtp.gmail.com", 465),
    // Outlook 使用 STARTTLS（端口 587），加密方式与其他服务商不同
    OUTLOOK("Outlook", "例如：abc@outlook.com", "@outlook.com",
        "outlook.office365.com", 993,
        "smtp.office365.com", 587, smtpStartTls = true);

    /**
     * of returns null for a null name or an unmatched one; for example "gmail" yields GMAIL.
     */
    companion object {
        /** 根据名称查找对应的 MailProvider，找不到返回 null */
        fun of(name: String?): MailProvider? =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
