package com.ixrotra.mmait.email

import java.io.Serializable

/**
 * 邮件详情内容（包含富文本和附件信息）
 */
data class EmailDetailContent(
    val html: String,
    val text: String,
    val attachments: List<AttachmentInfo>
) : Serializable
