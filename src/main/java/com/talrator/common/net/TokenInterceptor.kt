package com.talrator.common.net

import com.talrator.common.ext.logD
import com.talrator.common.util.UserUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Token 注入拦截器。
 * 为每个发出的请求附加 accessToken 请求头，
 * 使后端能识别当前经过认证的用户的请求。
 *
 *
 * token 仅在非空时才添加。
 *
 * @param tokenProvider 提供当前 token
 */
class TokenInterceptor(
    private val tokenProvider: TokenProvider
) : Interceptor {

    /**
     * OkHttp 拦截器入口。
     * 只有 token 非空时才往请求 header 中添加字段。
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The original request is kept, so nothing is changed when no token is available.
        val original = chain.request()
        val token = tokenProvider.getToken()
        // 仅当 token 非空时才注入 header
        val request = if (!token.isNullOrBlank()) {
            // addHeader appends rather than replaces, so any accessToken header already present
            // stays on the request.
            original.newBuilder()
                .addHeader("accessToken", token)
                .build()
        } else {
            original
        }
        // 不输出 token 明文
        logD("token:${if (UserUtil.token.isNullOrBlank()) "" else "***"}")
        return chain.proceed(request)
    }
}
