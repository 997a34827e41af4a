package com.ixrotra.mmait.email

/**
 * 邮件文件夹类型
 */
enum class MailFolderType {
    /**
     * Declaration order fixes ordinal() and values() order, so reordering changes both.
     */
    ALL,      // 全部邮件
    INBOX,    // 收件箱
    UNREAD,   // 未读邮件
    FLAGGED,  // 星标邮件
    SENT,     // 已发送
    DRAFTS,   // 草稿箱
    DELETED   // 已删除
}
