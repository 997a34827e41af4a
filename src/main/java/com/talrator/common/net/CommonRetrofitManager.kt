/*
 * Holds one shared CommonApi, built by createCommonApi on first access.
 */
package com.talrator.common.net

object CommonRetrofitManager : BaseRetrofitManager() {
    val commonApi : CommonApi by lazy { createCommonApi() }
}
