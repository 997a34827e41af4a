/*
 * Uploads the feedback images one at a time, each success starting the next index, and collects
 * the returned URLs. It then submits the title, contact, content and comma-joined URLs. A
 * successful submit shows a toast and posts the response to feedbackLiveData.
 */
package com.talrator.common.vm

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.request
import com.talrator.common.ext.showToast
import com.talrator.common.net.CommonRetrofitManager
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 意见反馈：逐张上传图片，再提交标题、联系方式、内容与图片地址
 */
class FeedBackVM : BaseViewModel() {
    var feedBackTitle = ""
    var feedBackConstract = ""
    var feedBackContent = ""
    val feedbackLiveData = MutableLiveData<Any?>()

    /**
     * 上传第 index 张图片（空位跳过），全部完成后提交反馈
     */
    fun uploadImage(index: Int, images: MutableList<String?>, urls: MutableList<String>) {
        // Reaching the end of the list submits, so an empty or all-blank list submits with no
        // image URLs.
        if (index >= images.size) return submit(urls)
        val path = images[index]
        if (path.isNullOrEmpty()) return uploadImage(index + 1, images, urls)
        val file = File(path)
        request {
            CommonRetrofitManager.commonApi.uploadImage(
                MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())
            )
        }.success {
            it?.url?.let { url -> urls.add(url) }
            // The chain continues only from success. A failed upload shows a toast and stops
            // without submitting, and a response without a url is skipped.
            uploadImage(index + 1, images, urls)
        }.error { _, msg -> showToast(msg ?: "图片上传失败") }.launch()
    }

    private fun submit(urls: List<String>) {
        request {
            CommonRetrofitManager.commonApi.feedBack(
                mapOf(
                    "title" to feedBackTitle, "contact" to feedBackConstract,
                    "content" to feedBackContent, "images" to urls.joinToString(",")
                )
            )
        }.success {
            showToast("提交成功")
            feedbackLiveData.value = it
        }.error { _, msg -> showToast(msg ?: "提交失败") }.launch()
    }
}
