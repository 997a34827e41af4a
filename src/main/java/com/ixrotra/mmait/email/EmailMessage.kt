package com.ixrotra.mmait.email

import java.io.Serializable
import java.util.Date

/**
 * 邮件数据结构
 */
data class EmailMessage(
    val uid: Long,
    val folderName: String = "",
    val messageId: String? = null,
    val subject: String,
    val from: String,
    val to: String,
    val sendDate: Date?,
    val content: String,
    val hasAttachment: Boolean,
    val isRead: Boolean,
    val isFlagged: Boolean = false
) : Serializable
