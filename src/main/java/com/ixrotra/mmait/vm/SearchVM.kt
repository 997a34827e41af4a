/*
 * Backs the search screen: keyword history and results both come from MailCacheManager, and this
 * class sends no network request itself.
 */
package com.ixrotra.mmait.vm

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailCacheManager

class SearchVM : BaseViewModel() {
    val historyLV = MutableLiveData<List<String>>()
    val resultLV = MutableLiveData<List<EmailMessage>>()

    fun loadHistory() {
        historyLV.postValue(MailCacheManager.getSearchHistory())
    }

    fun doSearch(keyword: String, saveHistory: Boolean = false) {
        val k = keyword.trim()
        // A blank keyword does nothing; history stores the trimmed form.
        if (k.isBlank()) return
        if (saveHistory) MailCacheManager.saveSearchKeyword(k)
        resultLV.postValue(MailCacheManager.searchCachedEmails(k))
    }

    fun removeHistory(keyword: String) {
        MailCacheManager.removeSearchKeyword(keyword)
        // History is read again after removal so the list matches the store.
        loadHistory()
    }

    fun clearHistory() {
        MailCacheManager.clearSearchHistory()
        // Posts an empty list directly instead of reading the store again.
        historyLV.postValue(emptyList())
    }
}
