/*
 * Binds cached mail accounts into list rows, each showing a provider icon, a label built from
 * display name and address, a usage marker and a selected style. Taps on a row and on its more
 * icon are forwarded to listener lambdas that the hosting screen replaces. The marker compares
 * against the currentAccount field set by the host, while the selected style asks MailCacheManager
 * directly.
 */
package com.ixrotra.mmait.ui.second

import android.view.View
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.onClick
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ListItemSecondBinding
import com.ixrotra.mmait.email.MailCacheManager
import com.ixrotra.mmait.email.MailCacheManager.CachedAccount

class EmailAccountAdapter : BaseAdapter<CachedAccount, ListItemSecondBinding>() {

    /**
     * Matched against each row's account to fill the usage text; rows only show a change after
     * they are rebound.
     */
    var currentAccount: String? = null

    /**
     * Defaults do nothing, so taps before the host assigns a listener are ignored.
     */
    var onItemListener: (CachedAccount, Int) -> Unit = { _, _ ->
    }

    var onDeleteListener: (View, CachedAccount, Int) -> Unit = { _, _, _ ->
    }

    override fun bindData(
        holder: VBViewHolder<ListItemSecondBinding>,
        item: CachedAccount?,
        position: Int
    ) {
        val binding = holder.binding
        // A null item leaves the row's views as they were last bound.
        item ?: return
        
        // 根据provider设置图标
        val iconRes = getProviderIcon(item.providerName)
        binding.ivIcon.setImageResource(iconRes)
        
        // 设置邮箱地址显示
        val displayText = item.displayName?.takeIf { it.isNotBlank() }?.let { "${it}（${item.account}）" } 
            ?: item.account
        binding.tvEmailAdr.text = displayText
        
        // 设置当前使用状态
        binding.tvUseState.text = if (item.account == currentAccount) "当前使用中" else ""
        
        // 设置选中状态样式
        binding.clItem.isSelected = item.account == MailCacheManager.getCurrentAccount()
    }

    /**
     * 根据邮箱provider获取对应图标资源
     */
    private fun getProviderIcon(providerName: String): Int {
        // Matching is exact, so a name like "qq" also gets the fallback icon.
        return when (providerName) {
            "QQ" -> R.drawable.ic_mail_logo_qq
            "NETEASE_163" -> R.drawable.ic_mail_logo_163
            "NETEASE_126" -> R.drawable.ic_mail_logo_126
            else -> R.drawable.ic_mail_logo_qq // 默认使用QQ图标
        }
    }

    override fun initClick(
        holder: VBViewHolder<ListItemSecondBinding>,
        item: CachedAccount?,
        position: Int
    ) {
        // Both handlers capture the item and position from this bind.
        item ?: return
        holder.itemView.onClick {
            onItemListener.invoke(item, position)
        }
        holder.binding.ivMore.onClick {
            // The icon view is passed so the host can anchor a popup to it.
            onDeleteListener.invoke(holder.binding.ivMore, item, position)
        }
    }
}
