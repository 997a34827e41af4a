/*
 * Shows a list of image paths or URLs, one image per row. A null or empty entry shows the upload
 * placeholder, and any other entry is loaded as a rounded image.
 */
package com.talrator.common.adapter

import com.android.base.R
import com.android.base.databinding.ItemFeedbackLayoutBinding
import com.talrator.common.base.BaseAdapter
import com.talrator.common.util.loadRoundImage

class FeedBackAdapter : BaseAdapter<String?, ItemFeedbackLayoutBinding>() {

    override fun initView(
        holder: VBViewHolder<ItemFeedbackLayoutBinding>,
        item: String?,
        position: Int
    ) {
        // No image yet: show the upload placeholder
        if (item.isNullOrEmpty()) {
            holder.binding.img1.setImageResource(R.mipmap.icon_upload_photo_bg)
        } else {
            holder.binding.img1.loadRoundImage(item, radius = 10)
        }
    }

    /**
     * Binding and click handling are empty, so all the work for a row happens in initView.
     */
    override fun bindData(holder: VBViewHolder<ItemFeedbackLayoutBinding>, item: String?, position: Int) {

    }

    override fun initClick(
        holder: VBViewHolder<ItemFeedbackLayoutBinding>,
        item: String?,
        position: Int
    ) {

    }
}
