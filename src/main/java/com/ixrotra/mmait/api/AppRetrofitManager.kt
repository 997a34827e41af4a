/*
 * Creates the AppApi proxy from the inherited retrofit only once, on first access.
 */
package com.ixrotra.mmait.api

import com.talrator.common.net.BaseRetrofitManager

object AppRetrofitManager: BaseRetrofitManager() {

    val appApi: AppApi by lazy {
        retrofit.create(AppApi::class.java)
    }

}
