package com.ixrotra.mmait.email

import java.io.Serializable

/**
 * 附件信息
 */
data class AttachmentInfo(
    val fileName: String,
    val size: Long,
    val isInline: Boolean
) : Serializable
