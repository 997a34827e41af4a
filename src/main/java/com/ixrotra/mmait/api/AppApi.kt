/*
 * Retrofit service whose calls all suspend and return a BaseBean: a multipart image upload that
 * returns a text list, a car info insert, and a word check.
 */
package com.ixrotra.mmait.api

import com.talrator.common.net.BaseBean
import com.talrator.common.net.RetrofitApi
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AppApi : RetrofitApi {
    @Multipart
    @POST("picture/turnText")
    suspend fun textExtraction(@Part file: MultipartBody.Part): BaseBean<List<String>>

    @POST("app/carQuery/insertCarInfo")
    suspend fun insertCarInfo(@Body body: Map<String, String>): BaseBean<Any>

    /**
     * The text goes into the URL as a path segment, not as a query.
     */
    @GET("base/team/verifyWord/{str}")
    suspend fun sensitiveWordFiltering(@Path("str") str: String): BaseBean<Any>
}
