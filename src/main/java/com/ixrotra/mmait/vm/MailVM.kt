/*
 * Holds the state of the mail list screen and publishes it through LiveData: login result, the
 * folder being shown, paging, inbox counters and an optional single-date filter. refresh and
 * loadMore share pageNode and curLoadState. Each fetch callback moves pageNode only on success, so
 * a failed page is asked for again with the same number. In REFRESH mode the list is replaced;
 * otherwise only messages whose key is not already in mailsLV are posted. A selected date sends
 * both refresh and loadMore to fetchDatePage instead of fetchMails.
 */
package com.ixrotra.mmait.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.showToast
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailCacheManager
import com.ixrotra.mmait.email.MailClient
import com.ixrotra.mmait.email.MailFolderType
import com.ixrotra.mmait.email.MailProvider
import java.util.Date

class MailVM : BaseViewModel() {

    val mailLoginLV = MutableLiveData<Boolean>()
    val mailsLV = MutableLiveData<List<EmailMessage>>()

    var curMailType = MailFolderType.INBOX
        private set

    /**
     * REFRESH makes the fetch callbacks post a full replacement list; any other state makes them
     * post only the new, de-duplicated messages.
     */
    var curLoadState: ILoadState = ILoadState.REFRESH

    /**
     * Index of the last page that arrived successfully; loadMore requests pageNode + 1.
     */
    private var pageNode = 0

    val selectedDateLV = MutableLiveData<Date?>()
    val pagingStateLV = MutableLiveData<Pair<Boolean, Boolean>>() // <success, hasMore>

    val inboxTotalLV = MutableLiveData<Int?>()
    val unreadTotalLV = MutableLiveData<Int?>()

    /**
     * hasMore from the last date page; once false, loadMore posts (true, false) and makes no
     * request.
     */
    private var dateHasMore: Boolean = true

    fun doLogin(provider: MailProvider, account: String, authCode: String, displayName: String = "") {
        MailClient.login(provider, account, authCode, displayName) { success, _ ->
            mailLoginLV.postValue(success)
        }
    }

    // 自动登录：优先使用已保存的 provider/authCode，静默登录
    fun tryAutoLogin(): Boolean {
        val cached = MailCacheManager.getCurrentCachedAccount() ?: return false
        val provider = MailProvider.of(cached.providerName) ?: return false
        // 先展示本地缓存的邮件，避免空白
        MailCacheManager.getCachedEmailsByType(cached.account, curMailType).let {
            if (it.isNotEmpty()) mailsLV.postValue(it)
        }
        // Only a successful login triggers refresh; on failure the cached list posted above stays
        // shown.
        MailClient.loginWithCache(provider, cached.account, cached.authCode) { success, _ ->
            if (success) {
                refresh()
            }
        }
        // True means a login was started, not that it succeeded; false is returned before anything
        // is posted.
        return true
    }

    // 内部：分页拉取，加载更多时只发布尚未显示的邮件
    private fun fetchMails(page: Int, pageSize: Int) {
        // Without a session the list is emptied and paging is reported as successful with nothing
        // more.
        if (!MailClient.isLoggedIn) {
            curLoadState = ILoadState.REFRESH
            mailsLV.postValue(emptyList())
            pagingStateLV.postValue(true to false)
            return
        }
        Log.d("devlog","fetchMails")
        MailClient.fetchMailsPageByType(curMailType, page, pageSize) { success, list, hasMore, _ ->
            if (success) {
                pageNode = page
                if (curLoadState != ILoadState.REFRESH) {
                    val existing = mailsLV.value ?: emptyList()
                    // The key is messageId when it is non-blank, else folder name plus uid; e.g. a
                    // blank id in folder INBOX with uid 42 gives fid:INBOX:42.
                    val existingIds = existing.map { it.messageId?.takeIf { id -> id.isNotBlank() } ?: "fid:${it.folderName}:${it.uid}" }.toHashSet()
                    val filtered = list.filter { msg ->
                        val id = msg.messageId?.takeIf { it.isNotBlank() } ?: "fid:${msg.folderName}:${msg.uid}"
                        !existingIds.contains(id)
                    }
                    // Only the additions are posted, not existing plus new; mailsLV.value can also
                    // lag behind a postValue that is still pending.
                    mailsLV.postValue(filtered)
                } else {
                    // On refresh a non-empty cache for the current account and type is posted
                    // instead of the fetched page.
                    val cached = MailCacheManager.getCachedEmailsByTypeCurrent(curMailType)
                    mailsLV.postValue(if (cached.isNotEmpty()) cached else list)
                }
                pagingStateLV.postValue(true to hasMore)
            } else {
                pagingStateLV.postValue(false to false)
            }
        }
    }

    fun loadMore() {
        curLoadState = ILoadState.LOAD_MORE
        val date = selectedDateLV.value
        if (date != null) {
            if (!dateHasMore) { pagingStateLV.postValue(true to false); return }
            // Date paging continues from pageNode, which is reset to 0 whenever the date filter is
            // set or cleared, and moves on only when the page arrives.
            fetchDatePage(pageNode + 1)
            return
        }
        // E.g. after a refresh that found cached mail, pageNode is 1, so the first loadMore
        // requests page 2.
        fetchMails(pageNode + 1, PAGE_SIZE)
    }

    // 下拉刷新：先展示当前账号+类型的缓存，再拉取邮件
    fun refresh() {
        curLoadState = ILoadState.REFRESH
        // Counters are refreshed on every refresh, with or without a date filter.
        refreshInboxStats()
        val date = selectedDateLV.value
        if (date != null) {
            pageNode = 0
            dateHasMore = true
            fetchDatePage(0)
            return
        }

        pageNode = 0
        val curEmail = MailCacheManager.getCurrentAccount()
        if (curEmail == null) {
            mailsLV.postValue(emptyList())
            pagingStateLV.postValue(true to false)
            return
        }
        val cached = MailCacheManager.getCachedEmailsByType(curEmail, curMailType)
        // A non-empty cache is shown at once and counted as page 0, so the fetch starts at page 1.
        if(cached.isNotEmpty()){
            mailsLV.postValue(cached)
            pageNode = 1
        }
        fetchMails(pageNode, PAGE_SIZE)
    }

    /**
     * 刷新收件箱总量和未读总量
     */
    fun refreshInboxStats() {
        if (!MailClient.isLoggedIn) {
            inboxTotalLV.postValue(null)
            unreadTotalLV.postValue(null)
            return
        }
        MailClient.fetchInboxStats { success, total, unread, _ ->
            if (success) {
                inboxTotalLV.postValue(total)
                unreadTotalLV.postValue(unread)
            }
        }
    }

    // 删除当前账号后调用：重置分页 + 清空显示 + 清空日期过滤
    fun onAccountRemoved() {
        curLoadState = ILoadState.REFRESH
        pageNode = 0
        dateHasMore = true
        selectedDateLV.postValue(null)
        mailsLV.postValue(emptyList())
        inboxTotalLV.postValue(null)
        unreadTotalLV.postValue(null)
    }

    fun checkMailType(type: MailFolderType) {
        if (type != curMailType) {
            curMailType = type
            // The filter is cleared first so that refresh takes the folder path rather than the
            // date path.
            clearDateFilter()
            refresh()
        }
    }

    fun fetchMailsByDate(date: Date) {
        if (!MailClient.isLoggedIn) {
            showToast("请先登录绑定邮箱")
            return
        }
        curLoadState = ILoadState.REFRESH
        pageNode = 0
        dateHasMore = true
        // Set with value rather than postValue so that fetchDatePage below reads the new date at
        // once; this must run on the main thread.
        selectedDateLV.value = date
        fetchDatePage(0)
    }

    fun clearDateFilter() {
        if (selectedDateLV.value != null) {
            // Only resets state; the caller has to refresh to reload the list.
            selectedDateLV.value = null
            pageNode = 0
            dateHasMore = true
        }
    }

    private fun fetchDatePage(page: Int) {
        // Returns without posting when there is no date or no session, so pagingStateLV stays
        // unchanged.
        val date = selectedDateLV.value ?: return
        if (!MailClient.isLoggedIn) return
        MailClient.fetchMailsByDate(date, curMailType, page = page, pageSize = PAGE_SIZE) { success, list, hasMore, msg ->
            if (success) {
                pageNode = page
                dateHasMore = hasMore
                if (curLoadState != ILoadState.REFRESH) {
                    val existing = mailsLV.value ?: emptyList()
                    val existingIds = existing.map { it.messageId?.takeIf { id -> id.isNotBlank() } ?: "fid:${it.folderName}:${it.uid}" }.toHashSet()
                    val filtered = list.filter { msg ->
                        val id = msg.messageId?.takeIf { it.isNotBlank() } ?: "fid:${msg.folderName}:${msg.uid}"
                        !existingIds.contains(id)
                    }
                    mailsLV.postValue(filtered)
                } else {
                    // Unlike fetchMails, a date refresh posts the fetched page without consulting
                    // the cache.
                    mailsLV.postValue(list)
                }
                pagingStateLV.postValue(true to hasMore)
            } else {
                showToast(msg)
                pagingStateLV.postValue(false to false)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
