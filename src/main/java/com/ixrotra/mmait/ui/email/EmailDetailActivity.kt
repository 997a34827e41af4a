/*
 * Shows one email message passed in through the Intent: a header with subject, sender, recipient,
 * time and a letter avatar, and a WebView holding the body. initView adds a star toggle to the
 * title bar. initData closes the screen when no message arrived, marks the message read, fills the
 * header, configures the WebView and then renders the body. renderContent shows the text the list
 * already had at once, then replaces it with the fetched detail. Every body passes through
 * renderHtml, which adds the attachment section and has wrapHtml complete the document before
 * loading it.
 */
package com.ixrotra.mmait.ui.email

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.widget.AppCompatImageView
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.dp2px
import com.talrator.common.ext.onClick
import com.talrator.common.ext.sendEvent
import com.ixrotra.mmait.IEventKey
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ActivityEmailDetailBinding
import com.ixrotra.mmait.email.AttachmentInfo
import com.ixrotra.mmait.email.EmailAvatarColorGenerator
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailClient
import me.jessyan.autosize.internal.CancelAdapt
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 邮件详情页：展示主题/发件人/时间 + WebView 富文本邮件正文（含附件信息）。
 */
class EmailDetailActivity : BaseActivity<ActivityEmailDetailBinding, BaseViewModel>(), CancelAdapt {

    companion object {
        /**
         * Key shared by start and the lazy message reader; both sides must use it for the message
         * to arrive.
         */
        private const val KEY_MESSAGE = "key_email_message"
        fun start(context: Context, message: EmailMessage) {
            val intent = Intent(context, EmailDetailActivity::class.java)
            // EmailMessage goes in as a Serializable extra, matching the getSerializableExtra read
            // below.
            intent.putExtra(KEY_MESSAGE, message)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the Intent on first access and then reused by every step; a missing extra or one
     * of another type gives null.
     */
    private val message: EmailMessage? by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(KEY_MESSAGE) as? EmailMessage
    }

    override fun initView() {
        binding.titleBar.setTitleText("来自${message?.from}")
        val rightView = AppCompatImageView(this)
        rightView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rightView.setImageResource(R.drawable.ds_detail_star)
        // The comparison with true leaves the star unselected when there is no message.
        rightView.isSelected = message?.isFlagged == true

        rightView.onClick {
            // Clicks do nothing when no message was delivered.
            val msg = message ?: return@onClick
            // The icon toggles at once and turns back when the server call fails. The event is
            // sent only when the server call reports success.
            val newState = !rightView.isSelected
            rightView.isSelected = newState
            MailClient.setFlagged(msg.folderName, msg.uid, newState) { success, _ ->
                if (success) {
                    sendEvent(IEventKey.EMAIL_STATE_CHANGED)
                } else {
                    rightView.isSelected = !newState
                }
            }
        }
        binding.titleBar.addRightView(rightView)
    }

    override fun initData() {
        val msg = message
        // Without a message there is nothing to show, so the screen closes before any call to
        // MailClient.
        if (msg == null) {
            finish()
            return
        }
        // 打开即标记已读
        if (!msg.isRead) {
            // Only unread messages cause a server call; a failure is ignored and no event is sent.
            MailClient.setRead(msg.folderName, msg.uid, true) { success, _ ->
                if (success) {
                    sendEvent(IEventKey.EMAIL_STATE_CHANGED)
                }
            }
        }
        // setupWebView must run before renderContent so the settings are in place before the first
        // load.
        renderHeader(msg)
        setupWebView()
        // 列表已携带的内容先立即渲染，再异步拉取完整正文
        renderContent(msg)
    }

    // ===== 头部渲染 =====

    private fun renderHeader(msg: EmailMessage) {
        binding.tvSubject.text = msg.subject
        // Keeps the display-name part, e.g. "Name <addr>" becomes "Name".
        binding.tvFromName.text = extractBeforeAngle(msg.from)
        binding.tvFromAdr.text = "发件人：${msg.from}"
        binding.tvTo.text = "收件人：${msg.to}"
        binding.tvTime.text = formatTime(msg)
        // Starts from the list's flag; a successful detail fetch later sets it from the real
        // attachment list.
        binding.tvAttachment.visibility = if (msg.hasAttachment) View.VISIBLE else View.GONE

        // 圆形头像 + 首字母
        val colors = EmailAvatarColorGenerator.getAvatarColors(msg.from)
        // A 40dp circle filled with the generated background colour sits behind the generated
        // first character.
        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(colors.backgroundColor)
            setSize(40.dp2px, 40.dp2px)
        }
        binding.tvAvatar.background = circle
        binding.tvAvatar.setTextColor(colors.textColor)
        binding.tvAvatar.text = colors.firstChar
    }

    // ===== WebView =====

    private fun setupWebView() {
        binding.wvContent.settings.apply {
            javaScriptEnabled = false
            // Remote content stays unloaded, so opening a mail tells its sender nothing.
            blockNetworkLoads = true
            blockNetworkImage = true
            useWideViewPort = true
            loadWithOverviewMode = false     // 配合 viewport(width=device-width) 走自适应排版
            // TEXT_AUTOSIZING lets the WebView scale text for readability on the narrow viewport.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            displayZoomControls = false
        }
    }

    private fun renderContent(msg: EmailMessage) {
        // 先用列表已有内容立即显示
        if (msg.content.isNotBlank()) {
            // List content is treated as plain text: it is escaped into a pre block and has no
            // attachment section yet.
            renderHtml(escapeToPre(msg.content), emptyList())
        } else {
            // With nothing to show yet, a loading hint stays up until the fetch callback hides it.
            binding.tvLoading.visibility = View.VISIBLE
        }

        // 再异步拉完整正文（含附件列表）
        MailClient.fetchMessageDetail(msg.folderName, msg.uid) { success, detail, errMsg ->
            binding.tvLoading.visibility = View.GONE
            if (success && detail != null) {
                // HTML is preferred, plain text is escaped, and a placeholder covers a detail with
                // neither.
                val html = when {
                    detail.html.isNotBlank() -> detail.html
                    detail.text.isNotBlank() -> escapeToPre(detail.text)
                    else -> escapeToPre("（正文为空）")
                }
                renderHtml(html, detail.attachments)
                binding.tvAttachment.visibility =
                    if (detail.attachments.isNotEmpty()) View.VISIBLE else View.GONE
                // The label is only rewritten when the list is non-empty; otherwise the view is
                // hidden anyway.
                if (detail.attachments.isNotEmpty()) {
                    binding.tvAttachment.text = "📎 附件（${detail.attachments.size}）"
                }
            } else if (msg.content.isBlank()) {
                renderHtml(escapeToPre("正文加载失败：$errMsg"), emptyList())
            }
        }
    }

    /** 把邮件 HTML 正文 + 附件列表拼装后喂给 WebView（统一加 viewport meta 自适应）。 */
    private fun renderHtml(bodyHtml: String, attachments: List<AttachmentInfo>) {
        binding.wvContent.visibility = View.VISIBLE
        // Attachments go inside the body before wrapping, so they pick up the same injected
        // styles.
        val html = wrapHtml(bodyHtml + buildAttachmentsHtml(attachments))
        binding.wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /** 把纯文本转成可读 HTML（保留换行）。 */
    private fun escapeToPre(text: String): String {
        // e.g. "a<b" followed by a newline becomes "a&lt;b" inside pre, and pre-wrap keeps the
        // line break.
        return "<pre style=\"white-space:pre-wrap;font-family:sans-serif;margin:0;\">" +
                escapeHtml(text) + "</pre>"
    }

    /** 生成附件“附件”小节；附件为空则返回空串。 */
    private fun buildAttachmentsHtml(attachments: List<AttachmentInfo>): String {
        if (attachments.isEmpty()) return ""
        val sb = StringBuilder()
        sb.append("<div style=\"margin-top:24px;border-top:1px solid #E5E5E5;padding-top:12px;\">")
        sb.append("<div style=\"font-size:14px;font-weight:bold;color:#333;\">附件</div>")
        for (info in attachments) {
            // Inline parts are marked after the size, e.g. "（1.5 KB，内嵌）".
            val inl = if (info.isInline) "，内嵌" else ""
            sb.append("<div style=\"padding:10px 12px;margin-top:8px;background:#F5F5F5;border-radius:8px;")
            sb.append("font-size:13px;color:#333;overflow:hidden;text-overflow:ellipsis;white-space:nowrap;\">")
            // The file name is escaped so characters such as < show as text and not as markup.
            sb.append("📎 ").append(escapeHtml(info.fileName))
            sb.append("（").append(formatSize(info.size)).append(inl).append("）")
            sb.append("</div>")
        }
        sb.append("</div>")
        return sb.toString()
    }

    /**
     * 把任意 HTML 片段补全为完整文档，并注入 viewport meta 与全局样式：
     * 常见根容器铺满宽度，图片/表格/块级元素限宽。
     */
    private fun wrapHtml(body: String): String {
        // 去掉邮件自带的 viewport meta
        val cleaned = body.replace(
            Regex("<meta[^>]*viewport[^>]*>", RegexOption.IGNORE_CASE), ""
        )
        // 固定宽度的容器被强制覆盖为 100% 宽
        val style = "<style>\n" +
                "    html{-webkit-text-size-adjust:100%;}\n" +
                "    html,body{margin:0;padding:0;width:100% !important;max-width:100% !important;}\n" +
                "    body{font-size:15px;color:#333333;line-height:1.6;word-break:break-word;overflow-wrap:break-word;}\n" +
                "    /* 顶层容器强制铺满屏宽（压掉邮件常见的固定宽居中容器） */\n" +
                "    body > table,body > div,body > center,body > section{width:100% !important;max-width:100% !important;margin-left:0 !important;margin-right:0 !important;}\n" +
                "    img{max-width:100% !important;height:auto !important;}\n" +
                "    table{max-width:100% !important;table-layout:auto !important;}\n" +
                "    div,p,td,th,span{max-width:100% !important;overflow-wrap:break-word;}\n" +
                "    pre{white-space:pre-wrap;word-break:break-word;}\n" +
                "    a{color:#1a73e8;}\n" +
                "</style>"
        val meta = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=yes\">"
        val head = Regex("<head[^>]*>", RegexOption.IGNORE_CASE)
        return when {
            // "$0" writes the matched opening head tag back, and the meta and style follow it, so
            // the mail's own later styles still apply.
            cleaned.contains("<head", ignoreCase = true) ->
                // 注入到原 <head> 内，保留邮件原有的内联样式
                cleaned.replaceFirst(head, "$0$meta$style")

            // With no head but an html tag, the meta and style go directly after the html tag.
            cleaned.contains("<html", ignoreCase = true) ->
                cleaned.replaceFirst(Regex("<html[^>]*>", RegexOption.IGNORE_CASE), "$0$meta$style")

            else ->
                "<html><head>$meta$style</head><body>$cleaned</body></html>"
        }
    }

    // ===== 格式化工具 =====

    /** HTML 转义（用于自定义拼装的 HTML 片段） */
    private fun escapeHtml(text: String): String {
        // & is replaced first; otherwise the & in "&lt;" and "&gt;" would be escaped a second
        // time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }

    /** 附件大小格式化 */
    private fun formatSize(size: Long): String {
        return when {
            // e.g. 0 gives "大小未知", 512 gives "512 B", 1536 gives "1.5 KB", 3145728 gives "3.00
            // MB"; the default locale may print a comma as the decimal mark.
            size <= 0 -> "大小未知"
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> String.format(Locale.getDefault(), "%.1f KB", size / 1024.0)
            else -> String.format(Locale.getDefault(), "%.2f MB", size / (1024.0 * 1024.0))
        }
    }

    private fun formatTime(msg: EmailMessage): String {
        // A message without a send date shows an empty time.
        val date = msg.sendDate ?: return ""
        return try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            date.toString()
        }
    }

    private fun extractBeforeAngle(s: String): String {
        val idx = s.indexOf('<')
        // Without '<' the whole trimmed string is returned.
        return if (idx != -1) s.substring(0, idx).trim() else s.trim()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        binding.wvContent.destroy()
        super.onDestroy()
    }
}
