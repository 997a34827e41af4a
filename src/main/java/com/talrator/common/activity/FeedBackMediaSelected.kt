/*
 * Merges gallery picks into the feedback image grid, reading counts from feedAdapter and making
 * changes through mediaAdapter.
 */
package com.talrator.common.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.talrator.common.adapter.FeedBackAdapter

/**
 * 选择图片后刷新反馈图片列表，末尾保留一个空位用于继续添加（最多 9 项）
 */
internal class FeedBackMediaSelected(
    private val feedAdapter: FeedBackAdapter,
    private val mediaAdapter: BaseQuickAdapter<String, *>,
) :
    (ArrayList<LocalMedia>?) -> Unit {
    override fun invoke(mediaList: ArrayList<LocalMedia>?) {
        if (feedAdapter.items.contains(""))
            mediaAdapter.remove("")
        mediaList?.forEach {
            mediaAdapter.add(it?.realPath ?: "")
        }
        // The slot is removed before the adds so that it ends up last. Example: with two images
        // plus the slot, picking three removes the slot and leaves five paths; 5 < 9, so the slot
        // returns.
        if (feedAdapter.items.size < 9)
            mediaAdapter.add("")
    }

}
