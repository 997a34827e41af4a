/*
 * Handles one MIME part per call and adds to caller-owned buffers: the first inline text/plain and
 * text/html bodies, an AttachmentInfo for each named, attachment or inline part, and content-ID to
 * data URI entries for inline images. The buffers persist across calls, so one instance gathers a
 * whole message.
 */
package com.ixrotra.mmait.email

import javax.mail.Part
import javax.mail.internet.MimePart

/**
 * 遍历 MIME 分片，提取正文、附件元信息和内联图片。
 */
internal class MessageDetailCollector(
    private val plain: StringBuilder,
    private val html: StringBuilder,
    private val attachments: MutableList<AttachmentInfo>,
    private val inlineImages: HashMap<String, String>,
) : (Part) -> Unit {
    override fun invoke(part: Part) {
        val contentType = part.contentType?.lowercase() ?: ""
        // A filename that cannot be read or decoded is treated as absent.
        val fileName = try {
            part.fileName?.let { MailClient.decodeText(it) }
        } catch (e: Exception) {
            null
        }
        val disposition = part.disposition?.lowercase()
        val contentId = MailClient.normalizeCid((part as? MimePart)?.contentID)

        when {
            // The isEmpty check keeps only the first body of each type; a later unnamed text part
            // with no disposition matches no branch and is dropped.
            contentType.startsWith("text/plain") &&
                fileName == null &&
                !Part.ATTACHMENT.equals(disposition, ignoreCase = true) &&
                plain.isEmpty() -> {
                plain.append(MailClient.readPartText(part))
            }
            contentType.startsWith("text/html") &&
                fileName == null &&
                !Part.ATTACHMENT.equals(disposition, ignoreCase = true) &&
                html.isEmpty() -> {
                html.append(MailClient.readPartText(part))
            }
            fileName != null ||
                Part.ATTACHMENT.equals(disposition, ignoreCase = true) ||
                Part.INLINE.equals(disposition, ignoreCase = true) -> {
                // A content ID alone marks the part inline, even with an attachment disposition.
                val isInline = Part.INLINE.equals(disposition, ignoreCase = true) || contentId != null
                attachments.add(AttachmentInfo(fileName ?: "未命名附件", part.size.toLong(), isInline))
                if (contentId != null && contentType.startsWith("image/")) {
                    MailClient.buildDataUri(part)?.let {
                        inlineImages[contentId] = it
                    }
                }
            }
        }
    }
}
