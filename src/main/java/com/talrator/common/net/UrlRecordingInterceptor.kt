package com.talrator.common.net

import com.talrator.common.RecordUrlLocalData
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 记录每次发起请求的 URL，追加写入 [RecordUrlLocalData]。
 * 第一个 URL 直接赋值，后续 URL 用逗号分隔追加。
 */
class UrlRecordingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is the full URL, query string included.
        val url = request.url.toString()
        // Only the first URL goes in without a leading comma; RequestChain appends to the same
        // field. Requests run on several threads, so the append holds the field's lock.
        synchronized(RecordUrlLocalData) {
            if (RecordUrlLocalData.urls.isEmpty()) {
                RecordUrlLocalData.urls = url
            } else {
                RecordUrlLocalData.urls += ",$url"
            }
        }
        return chain.proceed(request)
    }
}
