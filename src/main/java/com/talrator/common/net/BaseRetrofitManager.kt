/*
 * Builds one Retrofit instance per manager object the first time retrofit is read. The base URL
 * comes from the string resource named base_url, looked up by name at runtime. Requests go through
 * an OkHttp client with a token interceptor and a URL-recording interceptor, and createCommonApi
 * creates the common API interface from it.
 */
package com.talrator.common.net

import com.talrator.common.base.BaseApplication
import com.talrator.common.util.UserUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 管理基类：baseUrl 取自字符串资源 base_url，OkHttp 带 token 与 URL 记录拦截器，Gson 解析。
 */
abstract class BaseRetrofitManager {

    val retrofit: Retrofit by lazy {
        val context = BaseApplication.context
        // getIdentifier returns 0 when no such resource exists, and getString then throws.
        val baseUrl = context.getString(context.resources.getIdentifier("base_url", "string", context.packageName))
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor { UserUtil.getToken() })
            .addInterceptor(UrlRecordingInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun createCommonApi(): CommonApi = retrofit.create(CommonApi::class.java)
}
