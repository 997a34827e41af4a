/*
 * Binds email messages to list rows. Each row shows the sender's display name, the subject, a
 * reformatted send time, an unread marker and a round avatar coloured by
 * `EmailAvatarColorGenerator` from the sender. A tap opens `EmailDetailActivity` for that message,
 * and a long press passes the message and its row view to `onItemLongClick`. Both click handlers
 * look up the item by the holder's position at click time, not by the position passed when the
 * handlers were set.
 */
package com.ixrotra.mmait.ui.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.dp2px
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.databinding.ListItemHomeEmailBinding
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.ui.email.EmailDetailActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class HomeEmailAdapter : BaseAdapter<EmailMessage, ListItemHomeEmailBinding>() {
    
    /**
     * When this is null, a long press is still consumed but does nothing.
     */
    var onItemLongClick: ((EmailMessage, View) -> Unit)? = null
    
    override fun bindData(holder: VBViewHolder<ListItemHomeEmailBinding>, item: EmailMessage?, position: Int) {
        holder.binding.apply {
            item?.let { email ->
                tvTitle.text = email.from.extractBeforeAngle()
                tvContent.text = email.subject
                // 格式化时间
                tvTime.text = email.sendDate?.toString()?.let { time->
                    formatGMTTime(time)
                }?:""
                
                // 设置未读状态
                vUnread.visibility = if (email.isRead) View.GONE else View.VISIBLE
                // Read mail gets a normal title and no unread dot. Unread mail gets a bold title
                // and a visible dot.
                tvTitle.setTypeface(null, if (email.isRead) Typeface.NORMAL else Typeface.BOLD)
                
                // 应用头像样式 - 根据邮件发送者生成固定颜色
                val avatarColors = com.ixrotra.mmait.email.EmailAvatarColorGenerator.getAvatarColors(email.from)
                
                // 设置背景为圆形并应用对应的颜色方案
                val drawable = android.graphics.drawable.GradientDrawable()
                // The oval is given a fixed 40dp intrinsic size, so the avatar stays a circle of
                // the same size on every row.
                drawable.shape = android.graphics.drawable.GradientDrawable.OVAL
                drawable.setColor(avatarColors.backgroundColor)
                drawable.setSize(40.dp2px, 40.dp2px) // 设置固定大小
                
                // `tvFrom` serves as the avatar: a coloured circle holding the sender's first
                // character in the matching text colour.
                tvFrom.background = drawable
                tvFrom.setTextColor(avatarColors.textColor)
                tvFrom.text = avatarColors.firstChar
            }
        }
    }
    
    override fun initClick(holder: VBViewHolder<ListItemHomeEmailBinding>, item: EmailMessage?, position: Int) {
        holder.itemView.onClick {
            // The position is read when the click happens. It is `NO_POSITION` while the row is
            // being removed or an update is pending, and `getOrNull` also guards against an index
            // past the end of `items`.
            val itemPosition = holder.bindingAdapterPosition
            if (itemPosition != RecyclerView.NO_POSITION) {
                val email = items.getOrNull(itemPosition)
                email?.let { EmailDetailActivity.start(holder.itemView.context, it) }
            }
        }
        
        // 设置长按监听器
        holder.itemView.setOnLongClickListener {
            val itemPosition = holder.bindingAdapterPosition
            if (itemPosition != RecyclerView.NO_POSITION) {
                val email = items.getOrNull(itemPosition)
                email?.let { 
                    onItemLongClick?.invoke(it, holder.itemView)
                }
            }
            true // 返回 true 表示事件已消费，不影响点击事件
        }
    }
    
    /**
     * 提取 < 之前的字符串
     * 例如: "John Doe <john@example.com>" -> "John Doe"
     */
    fun String.extractBeforeAngle(): String {
        val index = this.indexOf('<')
        return if (index != -1) {
            this.substring(0, index).trim()
        } else {
            this.trim()
        }
    }
    
    /**
     * 格式化时间为 yyyy-MM-dd HH:mm 格式
     */
    fun formatGMTTime(gmtTime: String): String {
        return try {
            // `Locale.US` lets English day and month names parse whatever the device language is.
            // Parsing into `LocalDateTime` drops the zone, so the output keeps the clock time as
            // written, with no zone conversion.
            val formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            val dateTime = LocalDateTime.parse(gmtTime, formatter)
            
            // 格式化为 yyyy-MM-dd HH:mm
            val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            dateTime.format(outputFormatter)
        } catch (e: Exception) {
            // 解析失败时返回原字符串
            gmtTime
        }
    }
}
