/*
 * Builds a RequestChain from a ViewModel and a suspend block. The JvmName keeps the two forms from
 * compiling to the same static signature.
 */
package com.talrator.common.ext

import com.talrator.common.base.BaseViewModel
import com.talrator.common.net.BaseBean
import com.talrator.common.net.RequestChain

/** 在 ViewModel 上发起请求，返回请求链，调用 launch() 执行 */
fun <T> BaseViewModel.request(block: suspend () -> BaseBean<T>): RequestChain<T> = RequestChain(this, block)

@JvmName("requestIn")
fun <T> request(vm: BaseViewModel, block: suspend () -> BaseBean<T>): RequestChain<T> = RequestChain(vm, block)
