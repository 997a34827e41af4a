/*
 * Collects a feedback title, the edtFeedbackConstract text and the required content, plus images
 * picked from the gallery, and hands them to FeedBackVM. Image picking runs as a chain. Tapping an
 * empty slot requests storage permissions, a grant opens the PictureSelector gallery, and
 * FeedBackMediaSelected merges the picked paths into the grid adapter. Submitting copies the
 * fields into the view model before uploadImage starts, and the activity finishes once
 * feedbackLiveData emits.
 */
package com.talrator.common.activity

import android.Manifest
import android.content.Context
import android.widget.ImageView
import android.view.View
import com.android.base.R
import com.android.base.databinding.ActivityFeedbackBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrator.common.adapter.FeedBackAdapter
import com.talrator.common.base.BaseActivity
import com.talrator.common.ext.bindGridManagerAdapter
import com.talrator.common.ext.showToast
import com.talrator.common.util.PermissionsUtils
import com.talrator.common.util.drawableShape
import com.talrator.common.vm.FeedBackVM

class FeedBackAty :
    BaseActivity<ActivityFeedbackBinding, FeedBackVM>(),
    View.OnClickListener {

    /**
     * 意见反馈图片适配器
     */
    private val mAdapter: FeedBackAdapter by lazy {
        // The grid starts with one empty string, which is the add-image slot; the click listener
        // treats empty items as a request to pick more pictures.
        FeedBackAdapter().also {
            it.add("")
        }.apply {
            // Only taps on an empty slot react. Here this is the adapter being built and adapter
            // is the one reporting the click; permissionCallback reads counts from the first and
            // edits the second.
            setOnItemClickListener { adapter, _, position ->
                val data = getItem(position)
                if (data.isNullOrEmpty()) {
                    requestPermissions(permissionCallback(this, adapter))
                }
            }
        }
    }

    override fun isShowWebView(): Boolean {
        return false
    }

    override fun initObserver() {
        // Any emission closes the screen, whatever value it carries.
        viewModel.feedbackLiveData.observe(this) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            // These calls take no arguments, so they resolve to the private View.drawableShape
            // below, because member extensions take priority over the imported one.
            edtFeedbackTitle.drawableShape()
            edtFeedbackConstract.drawableShape()
            edtFeedbackContent.drawableShape()
            layoutRcBg.drawableShape()
            layoutTitle.setTitle("意见反馈")
            // The submit button uses the imported overload with a 180 radius and the main color
            // instead of the 12dp helper.
            tvSubmitFeedback.drawableShape(radius = 180f, tlColor = R.color.main_color)
            // Three image slots per row.
            rvList.bindGridManagerAdapter(spanCount = 3, adapter = mAdapter)
            tvSubmitFeedback.setOnClickListener(this@FeedBackAty)

            nativeAdView.showNativeAd()
            showInsertAd()
        }

    }

    private fun View.drawableShape() {
        drawableShape {
            shapeBg {
                isRadius = true
                rectRadiusSize = 12.dp.toFloat()
            }
        }
    }

    /**
     * block defaults to a no-op, so a grant then opens nothing; the same rationale text fills both
     * message parameters of PermissionsUtils.
     */
    private fun requestPermissions(block: () -> Unit = defaultPermissionBlock()) {
        val permissions = arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        PermissionsUtils.getInstance().requestPermissions(
            permissions,
            "相册、相机权限说明\n开启相机仅用于意见反馈板块拍摄问题照片，不会后台私自抓拍，保存影像",
            "相册、相机权限说明\n开启相机仅用于意见反馈板块拍摄问题照片，不会后台私自抓拍，保存影像",
            isForce = false,
            isFinish = false,
            grantedAction = requestPermissionsResult(block)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit_feedback -> {
                viewModel.apply {
                    feedBackTitle = binding.edtFeedbackTitle.text.toString()
                    feedBackConstract = binding.edtFeedbackConstract.text.toString()
                    feedBackContent = binding.edtFeedbackContent.text.toString()
                    // Only the content is required. The view model fields are already set before
                    // this check, so they keep the typed values even when submission stops here.
                    if (feedBackContent.isEmpty()) {
                        showToast("内容不能为空")
                        return
                    }
                    // The list passed is a copy of the adapter items, so it can still contain the
                    // empty add-slot string; uploadImage starts with index 0 and a new empty list.
                    uploadImage(0, mAdapter.items.toMutableList(), mutableListOf())
                }

            }
        }
    }

    /** 授权后打开相册选图，选中的图片交给 FeedBackMediaSelected 并入列表 */
    private fun permissionCallback(feedAdapter: FeedBackAdapter, mediaAdapter: BaseQuickAdapter<String?, *>): () -> Unit = {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine)
            .setMaxSelectNum(10 - feedAdapter.items.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The gallery allows 10 minus the current item count, for example 10 - 1 = 9 when
                // only the empty slot exists. The cast lets FeedBackMediaSelected add non-null
                // path strings to the adapter the click listener typed as String?.
                @Suppress("UNCHECKED_CAST")
                override fun onResult(result: ArrayList<LocalMedia>?) =
                    FeedBackMediaSelected(feedAdapter, mediaAdapter as BaseQuickAdapter<String, *>)(result)

                // Cancelling the gallery leaves the grid unchanged.
                override fun onCancel() {}
            })
    }

    /** 权限结果：全部授予时执行 block，否则提示 */
    private fun requestPermissionsResult(block: () -> Unit): (Boolean, List<String>?, List<String>?, List<String>?) -> Unit =
        { granted, _, _, _ -> if (granted) block() else showToast("未授予相册权限，无法选择图片") }

    /**
     * Used when requestPermissions gets no block, so a grant then does nothing further.
     */
    private fun defaultPermissionBlock(): () -> Unit = {}

    /** 相册用 Glide 加载图片 */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            // Glide loads the path or URI straight into the view without a size limit.
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            // Same load, capped to the width and height the selector asks for.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * Album covers and grid thumbnails reuse the unsized load.
         */
        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

        /**
         * Pausing and resuming act on Glide's request manager for the given context.
         */
        override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

        override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
    }
}
