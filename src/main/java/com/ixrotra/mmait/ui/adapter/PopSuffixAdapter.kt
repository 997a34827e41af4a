/*
 * Lists mail providers, showing each one's `suffix` as the row text. A null item sets the text to
 * null.
 */
package com.ixrotra.mmait.ui.adapter

import com.talrator.common.base.BaseAdapter
import com.ixrotra.mmait.databinding.ListItemPopSuffixBinding
import com.ixrotra.mmait.email.MailProvider

class PopSuffixAdapter : BaseAdapter<MailProvider, ListItemPopSuffixBinding>() {

    override fun bindData(
        holder: VBViewHolder<ListItemPopSuffixBinding>,
        item: MailProvider?,
        position: Int
    ) {
        holder.binding.tvSuffix.text = item?.suffix
    }

    /**
     * Left empty, so this adapter registers no click handler on the rows.
     */
    override fun initClick(
        holder: VBViewHolder<ListItemPopSuffixBinding>,
        item: MailProvider?,
        position: Int
    ) {

    }
}
