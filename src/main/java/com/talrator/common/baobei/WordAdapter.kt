/*
 * Shows keywords as text rows. Tapping a non-null row records a position in BaobeiUtil and opens
 * SearchWebActivity from the top activity. The URL passed is the configured one with the keyword
 * in place of {word}, the same route NewsAdapter uses for titles.
 */
package com.talrator.common.baobei

import android.content.Intent
import com.android.base.databinding.ItemWordBinding
import com.talrator.common.base.BaseAdapter
import com.talrator.common.ext.onClick
import com.talrator.common.manager.ActivityManager
import com.talrator.common.model.SearchKeyWord.KeywordData

class WordAdapter : BaseAdapter<KeywordData?, ItemWordBinding>() {

    override fun bindData(holder: VBViewHolder<ItemWordBinding>, item: KeywordData?, position: Int) {
        holder.binding.tvWord.text = item?.keyword
    }

    override fun initClick(holder: VBViewHolder<ItemWordBinding>, item: KeywordData?, position: Int) {
        holder.itemView.onClick {
            if (item != null) {
                BaobeiUtil.getInstance().setPosition()
                val topActivity = ActivityManager.getInstance().topActivity
                // With no activity on top the tap is dropped, though setPosition has already run.
                if (topActivity != null) {
                    val intent = Intent(topActivity, SearchWebActivity::class.java)
                    intent.putExtra("url", BaobeiUtil.getInstance().baobeiUrl.replace("{word}", item.keyword))
                    topActivity.startActivity(intent)
                }
            }
        }
    }

}
