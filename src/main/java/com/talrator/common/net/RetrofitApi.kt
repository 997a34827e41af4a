package com.talrator.common.net

/**
 * Retrofit 接口的标记接口。
 */
interface RetrofitApi
