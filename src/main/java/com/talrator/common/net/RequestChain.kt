package com.talrator.common.net

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.talrator.common.RecordUrlLocalData
import com.talrator.common.base.BaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 统一的请求链式调用封装。
 *
 * 示例：
 * ```
 * RequestChain(viewModel) { api.getUserVipStatus() }
 *     .success { data -> _userInfo.value = data }
 *     .error { code, msg -> showError(msg) }
 *     .codeError { res -> res.code == 401 }   // 自定义额外码处理（可选）
 *     .complete { res -> refresh() }           // 无论成功失败都执行（可选）
 *     .launch()
 * ```
 *
 * @param T 响应数据类型
 */
class RequestChain<T>(
    private val viewModel: BaseViewModel,
    private val request: suspend () -> BaseBean<T>
) {
    private var onSuccess: ((T?) -> Unit)? = null
    private var onError: ((code: Int?, msg: String?) -> Unit)? = null
    private var onComplete: ((BaseBean<T>?) -> Unit)? = null
    /**
     * The default is read once at construction, so later changes to enableLoading do not affect
     * this chain.
     */
    private var showLoading: Boolean = viewModel.enableLoading


    // 自定义业务码处理（在全局处理器之前执行）
    private var customCodeHandler: ((BaseBean<T>) -> Boolean)? = null

    /**
     * 请求成功回调，`res.code == 200` 时触发
     * @param block 参数为 [T]
     */
    fun success(block: (T?) -> Unit): RequestChain<T> {
        onSuccess = block
        return this
    }

    /**
     * 请求或者业务码错误回调。
     * 触发条件：
     * - 网络/解析异常（code = -1）
     * - `res.code != 200`
     *
     * @param block 参数为 (code: Int?, msg: String?)
     */
    fun error(block: (code: Int?, msg: String?) -> Unit): RequestChain<T> {
        onError = block
        return this
    }

    /**
     * 完成回调，无论成功或失败都会触发（除协程取消外）。
     * 适合用于刷新状态等无需關心结果结果的操作。
     * 参数为原始 [BaseBean]，异常时为 null。
     */
    fun complete(block: (BaseBean<T>?) -> Unit): RequestChain<T> {
        onComplete = block
        return this
    }

    /**
     * 自定义业务码处理器（在全局 [GlobalCodeHandler] 之前执行）。
     * @return true 表示已处理，阻断全局处理器
     */
    fun codeError(block: (BaseBean<T>) -> Boolean): RequestChain<T> {
        customCodeHandler = block
        return this
    }

    /**
     * 显式禁用 loading（覆写 viewModel.enableLoading）
     */
    fun noLoading(): RequestChain<T> {
        showLoading = false
        return this
    }

    /**
     * 执行请求链。
     *
     * 内部流程：
     * 1. 显示Loading
     * 2. 挂起请求
     * 3. 按 code 分发处理逻辑
     * 4. 捕获异常
     * 5. 隐藏Loading
     * 6. 记录响应
     * 7. 执行 complete 回调
     */
    fun launch() {
        // viewModelScope 已取消时仍以 NonCancellable 执行请求
        val scope = viewModel.viewModelScope
        if(!scope.isActive){
            Log.w("RequestChain", "viewModelScope 已取消，使用 NonCancellable 强制执行请求")
        }
        // With NonCancellable as parent the job survives viewModelScope cancellation, so callbacks
        // can run after the ViewModel is cleared.
        scope.launch(NonCancellable) {
            // 显示 loading
            try {
                // A failing loading host is ignored so the request still runs.
                if (showLoading) viewModel.loadingHost.showLoading()
            } catch (e: Exception) {
            }

            // runCatching also catches CancellationException; the failure branch rethrows it only
            // when this coroutine itself was cancelled (then hiding loading, recording and
            // complete are skipped). One thrown inside the request, such as a timeout, is an error.
            val result = runCatching { request() }
            // 分发成功 / 业务错误
            result.onSuccess { res ->
                when (res.code) {
                    // data may be null even when the code is 200.
                    200 -> onSuccess?.invoke(res.data)
                    else -> {
                        // onError always runs first, so a code can show both the caller's error
                        // and a global toast.
                        onError?.invoke(res.code, res.msg)
                        // 优先走自定义处理器，未被处理才走全局
                        val consumed = customCodeHandler?.invoke(res) == true
                        if (!consumed) GlobalCodeHandler.handle(res)
                    }
                }
            }

            // 捕获网络/解析异常
            result.onFailure { ex ->
                //取消异常
                if (ex is CancellationException && !isActive) throw ex
                // Exceptions report code -1 with the exception message, which may be null.
                onError?.invoke(-1, ex.message)
            }

            // 隐藏 loading
            try {
                if (showLoading) viewModel.loadingHost.hideLoading()
            } catch (e: Exception) {
            }

            // This is null when the request threw.
            val res = result.getOrNull()

            //埋点
            try {
                val json = res?.let { GsonUtils.toJson(it) }
                // A null res appends the text "null", so a stored value of "a" becomes "a,null".
                synchronized(RecordUrlLocalData) { RecordUrlLocalData.urls = "${RecordUrlLocalData.urls},$json" }
            } catch (e: Exception) {
                e.fillInStackTrace()
            }

            // 最终回调：无论成功、失败都执行
            onComplete?.invoke(res)
        }
    }
}
