/*
 * Holds the mail screen's state for one account. Login, account switching and paged fetching go
 * through MailClient, and stored accounts and cached mail come from MailCacheManager; results are
 * published through LiveData fields for the UI. Cached mail is posted first so the list fills
 * before the server answers, then a fetch replaces it. currentPage, hasMore and the loadedMails
 * buffer move together: refreshMails restarts at page 0, loadMore appends the next page, and
 * isLoading keeps a second fetch from starting while one is pending.
 */
package com.ixrotra.mmait.vm

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.sendEvent
import com.talrator.common.ext.showToast
import com.ixrotra.mmait.IEventKey
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailCacheManager
import com.ixrotra.mmait.email.MailClient
import com.ixrotra.mmait.email.MailFolderType
import com.ixrotra.mmait.email.MailProvider

class EmailVM : BaseViewModel() {

    companion object {
        /**
         * Page size for every fetch; pages count from 0, so after a refresh loadMore asks for page
         * 1, then page 2, each with this count.
         */
        const val PAGE_SIZE = 20  // 每页20封
    }

    // ========== 邮件列表 LiveData ==========
    val emailListLV = MutableLiveData<List<EmailMessage>>()

    // ========== 当前登录邮箱 LiveData ==========
    val currentAccountLV = MutableLiveData<String>()

    // ========== 已保存账号列表 LiveData ==========
    val savedAccountsLV = MutableLiveData<List<MailCacheManager.CachedAccount>>()

    // ========== 登录状态 LiveData ==========
    val loginStatusLV = MutableLiveData<String>()

    // ========== 分页状态 LiveData ==========
    val pagingEventLV = MutableLiveData<PagingEvent>()

    // ========== 当前文件夹类型 LiveData ==========
    val currentFolderTypeLV = MutableLiveData<MailFolderType>(MailFolderType.ALL)

    // 邮件客户端
    private val mailClient = MailClient

    // 当前页码
    private var currentPage = 0

    // 是否有更多数据
    private var hasMore = true

    // 已加载的全部邮件
    private val loadedMails = mutableListOf<EmailMessage>()

    // 当前文件夹类型（内部使用）
    private val currentFolderType: MailFolderType
        get() = currentFolderTypeLV.value ?: MailFolderType.ALL

    /** 重置分页状态 */
    private fun resetPaging() {
        // Used when the shown account goes away; clearing isLoading lets the next refreshMails
        // start at once.
        currentPage = 0
        hasMore = true
        isLoading = false
        loadedMails.clear()
    }

    /**
     * 切换文件夹类型
     */
    fun switchFolder(type: MailFolderType) {
        // Choosing the same folder does nothing; otherwise the type is set synchronously before
        // refreshMails, so the fetch reads it through currentFolderType.
        if (currentFolderType == type) return
        currentFolderTypeLV.value = type
        refreshMails()
    }

    /**
     * 登录邮箱（带缓存优先加载）
     */
    fun login(provider: MailProvider, account: String, authCode: String, onResult: (success: Boolean, msg: String) -> Unit) {
        // onCached may fill the list from storage before onResult arrives. onResult does not fetch
        // mail; it records the account on success and reloads saved accounts in both outcomes.
        mailClient.loginWithCache(
            provider = provider,
            account = account,
            authCode = authCode,
            onResult = { success, msg ->
                if (success) {
                    currentAccountLV.postValue(account)
                    loginStatusLV.postValue("登录成功")
                }
                onResult(success, msg)
                refreshSavedAccounts()
            },
            onCached = { cachedEmails ->
                if (cachedEmails.isNotEmpty()) {
                    loadedMails.clear()
                    loadedMails.addAll(cachedEmails)
                    emailListLV.postValue(cachedEmails)
                    currentAccountLV.postValue(account)
                }
            }
        )
    }

    /**
     * 切换账号
     */
    fun switchAccount(account: String) {
        mailClient.switchAccount(
            account = account,
            onCached = { cachedEmails ->
                if (cachedEmails.isNotEmpty()) {
                    loadedMails.clear()
                    loadedMails.addAll(cachedEmails)
                    emailListLV.postValue(cachedEmails)
                    currentAccountLV.postValue(account)
                }
            },
            onResult = { success, msg ->
                if (success) {
                    currentAccountLV.postValue(account)
                    loginStatusLV.postValue("已切换到 $account")
                    // 邮件页随切换刷新
                    sendEvent(IEventKey.EMAIL_LOGIN_SUCCESS)
                    // Starts a page-0 fetch for the new account in the current folder, replacing
                    // what the cache callback showed.
                    refreshMails()
                } else {
                    showToast(msg)
                }
                refreshSavedAccounts()
            }
        )
    }

    fun hasMoreMails(): Boolean = hasMore

    /**
     * 刷新邮件列表（下拉刷新）
     */
    fun refreshMails() {
        if (!mailClient.isLoggedIn()) {
            showToast("请先登录绑定邮箱")
            return
        }
        // A refresh asked for during a pending fetch is dropped, but REFRESH_DONE is still posted
        // so a pull-to-refresh indicator can stop.
        if (isLoading) {
            pagingEventLV.postValue(PagingEvent.REFRESH_DONE)  // 正在加载时，结束刷新状态
            return
        }
        isLoading = true

        // postValue can be called from any thread, which suits this callback. On failure the
        // buffer, page and hasMore stay as they were.
        mailClient.fetchMailsPageByType(currentFolderType, 0, PAGE_SIZE) { success, mails, hasMorePages, msg ->
            isLoading = false
            if (success) {
                currentPage = 0
                hasMore = hasMorePages
                loadedMails.clear()
                loadedMails.addAll(mails)
                pagingEventLV.postValue(PagingEvent.REFRESH_DONE)
                emailListLV.postValue(mails)
            } else {
                showToast(msg)
                pagingEventLV.postValue(PagingEvent.REFRESH_FAIL)
            }
        }
    }

    /**
     * 加载下一页（滚动到底部）
     */
    fun loadMore() {
        if (!mailClient.isLoggedIn() || isLoading || !hasMore) return
        isLoading = true

        val nextPage = currentPage + 1
        mailClient.fetchMailsPageByType(currentFolderType, nextPage, PAGE_SIZE) { success, mails, hasMorePages, msg ->
            isLoading = false
            if (success) {
                // currentPage only advances on success, so a failed page is requested again by the
                // next loadMore.
                currentPage = nextPage
                hasMore = hasMorePages  // 更新是否还有更多
                loadedMails.addAll(mails)
                // Posts a copy rather than the buffer that later pages append to; after pages 0
                // and 1 of 20 each, the copy has 40 entries.
                emailListLV.postValue(loadedMails.toList())
                pagingEventLV.postValue(if (hasMore) PagingEvent.LOAD_MORE_DONE else PagingEvent.LOAD_MORE_END)
            } else {
                showToast(msg)
                pagingEventLV.postValue(PagingEvent.LOAD_MORE_FAIL)
            }
        }
    }

    // 是否正在加载中（防并发）
    var isLoading = false

    /**
     * 自动尝试登录当前缓存的账号（先显示缓存，再静默登录）
     */
    fun tryAutoLogin(): Boolean {
        // The return value is decided before login finishes: true means a cached account with a
        // known provider was found and a silent login started, false means nothing started.
        val cached = MailCacheManager.getCurrentCachedAccount()
        if (cached == null) return false
        val provider = MailProvider.of(cached.providerName)
        if (provider == null) return false

        // 先显示缓存数据（根据当前文件夹类型）
        val cachedMails = MailCacheManager.getCachedEmailsByType(cached.account, currentFolderType)
        if (cachedMails.isNotEmpty()) {
            loadedMails.clear()
            loadedMails.addAll(cachedMails)
            emailListLV.postValue(cachedMails)
            currentAccountLV.postValue(cached.account)
        }

        // 静默登录拉取最新数据
        mailClient.loginWithCache(
            provider = provider,
            account = cached.account,
            authCode = cached.authCode,
            onResult = { success, msg ->
                if (success) {
                    currentAccountLV.postValue(cached.account)
                    refreshMails()
                }
                refreshSavedAccounts()
            }
        )

        return true  // 有缓存账号
    }

    /** 分页事件类型 */
    enum class PagingEvent {
        REFRESH_DONE, REFRESH_FAIL,
        LOAD_MORE_DONE, LOAD_MORE_END, LOAD_MORE_FAIL
    }

    /** 删除指定账号 */
    fun removeAccount(account: String) {
        mailClient.removeAccount(account)
        refreshSavedAccounts()
        // 如果删的是当前登录的，清空当前显示
        if (currentAccountLV.value == account) {
            // The list and paging are cleared only when the removed account is the one shown;
            // EMAIL_ACCOUNT_DELETED carries that account.
            resetPaging()
            emailListLV.postValue(emptyList())
            currentAccountLV.postValue("")
            sendEvent(IEventKey.EMAIL_ACCOUNT_DELETED,account)
        }
    }

    /** 刷新已保存账号列表 */
    fun refreshSavedAccounts() {
        savedAccountsLV.postValue(MailCacheManager.getSavedAccounts())
    }

    /** 加载已保存账号列表（不触发登录，用于页面初始化） */
    fun loadSavedAccounts() {
        val accounts = MailCacheManager.getSavedAccounts()
        // This writes .value directly, so it must run on the main thread, and observers see the
        // accounts at once.
        savedAccountsLV.value = accounts

        // 同时尝试显示当前缓存邮件
        val currentAccount = MailCacheManager.getCurrentAccount()
        if (currentAccount != null) {
            currentAccountLV.value = currentAccount
            val cachedMails = MailCacheManager.getCachedEmailsByType(currentAccount, currentFolderType)
            if (cachedMails.isNotEmpty()) {
                loadedMails.clear()
                loadedMails.addAll(cachedMails)
                emailListLV.postValue(cachedMails)
            }
        }
    }

    /**
     * 退出当前邮箱登录
     */
    fun logoutCurrentAccount() {
        // Logs out the client and clears the stored current account before resetting paging and
        // posting an empty list and a blank account.
        mailClient.logout()
        MailCacheManager.clearCurrentAccount()
        resetPaging()
        emailListLV.postValue(emptyList())
        currentAccountLV.postValue("")
        loginStatusLV.postValue("已退出登录")
        refreshSavedAccounts()
    }

}
