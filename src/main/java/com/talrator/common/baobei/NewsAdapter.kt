/*
 * Shows a ranked list of news titles and turns a tap into a search for that title. Rank comes from
 * the item's index in the adapter's data. The first row gets a red badge and the hot label, the
 * second an orange badge, and the rest a grey badge with dark text. A tap on a non-null item
 * records a position in BaobeiUtil and opens SearchWebActivity with the title in place of {word}
 * in the configured URL.
 */
package com.talrator.common.baobei

import android.content.Intent
import android.graphics.Color
import com.android.base.R
import com.android.base.databinding.ItemNewsBinding
import com.github.forjrking.drawable.ShapeBuilder
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.isShow
import com.talrator.common.ext.onClick
import com.talrator.common.manager.ActivityManager

class NewsAdapter : BaseAdapter<NewsData?, ItemNewsBinding>() {

    override fun bindData(holder: VBViewHolder<ItemNewsBinding>, item: NewsData?, position: Int) {
        // Rank is taken from getItemPosition(item), the item's index in the data, not from the
        // position argument.
        when (getItemPosition(item)) {
            0 -> {
                holder.binding.tvPosition.background = ShapeBuilder().corner(5f).solid("#FF383C").build()
                holder.binding.tvPosition.setTextColor(Color.WHITE)
                holder.binding.tvHot.isShow(true)
                holder.binding.imgNewType.setBackgroundResource(R.mipmap.icon_news_1_bg)
            }
            1 -> {
                holder.binding.tvPosition.background = ShapeBuilder().corner(5f).solid("#FF9838").build()
                holder.binding.tvPosition.setTextColor(Color.WHITE)
                holder.binding.tvHot.isShow(false)
                holder.binding.imgNewType.setBackgroundResource(R.mipmap.icon_news_2_bg)
            }
            else -> {
                holder.binding.tvPosition.background = ShapeBuilder().corner(5f).solid("#D9D9D9").build()
                holder.binding.tvPosition.setTextColor(0xFF464646.toInt())
                holder.binding.tvHot.isShow(false)
                holder.binding.imgNewType.setBackgroundResource(R.mipmap.icon_news_2_bg)
            }
        }
        // The shown rank is one-based: the item at index 0 reads "1", and index 2 reads "3".
        holder.binding.tvPosition.text = (getItemPosition(item) + 1).toString()
        holder.binding.tvTitle.text = item?.title
    }

    override fun initClick(holder: VBViewHolder<ItemNewsBinding>, item: NewsData?, position: Int) {
        holder.itemView.onClick {
            if (item != null) {
                BaobeiUtil.getInstance().setPosition()
                val topActivity = ActivityManager.getInstance().topActivity
                if (topActivity != null) {
                    val intent = Intent(topActivity, SearchWebActivity::class.java)
                    // Every "{word}" in the configured URL is replaced by the title. For example,
                    // a template ending "?q={word}" with the title "abc" gives "?q=abc".
                    intent.putExtra("url", BaobeiUtil.getInstance().baobeiUrl.replace("{word}", item.title))
                    topActivity.startActivity(intent)
                }
            }
        }
    }

}
