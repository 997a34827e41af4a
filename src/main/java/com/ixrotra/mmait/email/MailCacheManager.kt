/*
 * Keeps email accounts, per-folder message lists and search history in key-value storage, each
 * value stored as Gson JSON under a key built from a prefix and the account name. Saving an
 * account also adds it to the saved-account set and makes it current, and many message and history
 * operations then act only on the current account, returning empty, zero or false when none is
 * set. Message lists are cached one per MailFolderType, so updates, removals and searches read
 * each folder's list, change it in memory and write the whole list back. JSON parse failures are
 * printed and turned into null or an empty list rather than thrown.
 */
package com.ixrotra.mmait.email

import com.google.gson.reflect.TypeToken
import com.talrator.common.ext.gson
import com.talrator.common.ext.toJson
import com.talrator.common.util.MmkvUtil

object MailCacheManager {

    private const val PREFIX_ACCOUNT = "email_acc_"
    private const val PREFIX_EMAILS = "email_msgs_"
    private const val KEY_ACCOUNT_LIST = "email_account_list"
    private const val KEY_CURRENT_ACCOUNT = "email_current_account"
    private const val PREFIX_SEARCH_HISTORY = "email_search_history_"
    /**
     * Upper bound on stored search keywords per account; saveSearchKeyword cuts the list to this
     * length after moving the newest keyword to the front.
     */
    private const val MAX_SEARCH_HISTORY = 20

    /**
     * Stored per account under PREFIX_ACCOUNT plus the account name; displayName is nullable, and
     * saveAccount reads it with orEmpty.
     */
    data class CachedAccount(
        val providerName: String,
        val account: String,
        val authCode: String,
        val displayName: String? = ""
    )

    fun saveAccount(
        providerName: String,
        account: String,
        authCode: String,
        displayName: String = ""
    ) {
        /**
         * A blank displayName keeps the name the existing record holds, so this read must come
         * before the encode below overwrites that record; a new account falls back to an empty
         * string.
         */
        val dn = if (displayName.isBlank()) getAccount(account)?.displayName.orEmpty() else displayName
        val data = CachedAccount(providerName, account, authCode, dn)
        MmkvUtil.mmkv().encode("$PREFIX_ACCOUNT$account", data.toJson())

        /**
         * The account set is read, extended and written back whole; adding an account that is
         * already present leaves the set unchanged.
         */
        val list = getSavedAccountList().toMutableSet()
        list.add(account)
        MmkvUtil.put(KEY_ACCOUNT_LIST, list)

        /**
         * Saving always makes this account the current one, which the current-account methods
         * below depend on.
         */
        setCurrentAccount(account)
    }

    fun getAccount(account: String): CachedAccount? {
        val json = MmkvUtil.mmkv().decodeString("$PREFIX_ACCOUNT$account", "") ?: ""
        // An absent key decodes to the empty default, and the literal null text is also treated as
        // no record.
        if (json.isBlank() || json == "null") return null
        return try {
            gson.fromJson(json, CachedAccount::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getSavedAccountList(): Set<String> =
        MmkvUtil.getStringSet(KEY_ACCOUNT_LIST) ?: emptySet()

    /**
     * Names in the set whose record is missing or fails to parse are dropped, so the result can be
     * shorter than getSavedAccountList.
     */
    fun getSavedAccounts(): List<CachedAccount> =
        getSavedAccountList().mapNotNull { getAccount(it) }

    /**
     * Clears the record, every folder cache, the search history and the set entry, and unsets the
     * current account only when it is the one being removed.
     */
    fun removeAccount(account: String) {
        MmkvUtil.remove("$PREFIX_ACCOUNT$account")
        MmkvUtil.remove("$PREFIX_EMAILS$account")
        clearEmailCache(account)
        MmkvUtil.remove("$PREFIX_SEARCH_HISTORY$account")
        val list = getSavedAccountList().toMutableSet()
        list.remove(account)
        MmkvUtil.put(KEY_ACCOUNT_LIST, list)
        if (getCurrentAccount() == account) MmkvUtil.remove(KEY_CURRENT_ACCOUNT)
    }

    /**
     * A stored blank value counts as no current account.
     */
    fun getCurrentAccount(): String? =
        MmkvUtil.getString(KEY_CURRENT_ACCOUNT)?.takeIf { it.isNotBlank() }

    fun setCurrentAccount(account: String) {
        MmkvUtil.put(KEY_CURRENT_ACCOUNT, account)
    }

    fun clearCurrentAccount() {
        MmkvUtil.remove(KEY_CURRENT_ACCOUNT)
    }

    fun getCurrentCachedAccount(): CachedAccount? =
        getCurrentAccount()?.let { getAccount(it) }

    private fun emailsKey(account: String, type: MailFolderType): String =
        "${PREFIX_EMAILS}${account}_${type.name}"

    /**
     * Overwrites the whole list for that folder; nothing is merged with what was cached before.
     */
    fun saveEmailsByType(account: String, type: MailFolderType, emails: List<EmailMessage>) {
        MmkvUtil.mmkv().encode(emailsKey(account, type), emails.toJson())
    }

    fun getCachedEmailsByType(account: String, type: MailFolderType): List<EmailMessage> {
        // A missing key yields an empty string, which ends in the empty-list result just as a
        // parse failure does.
        val json = MmkvUtil.mmkv().decodeString(emailsKey(account, type), "") ?: ""
        return try {
            val listType = object : TypeToken<List<EmailMessage>>() {}.type
            gson.fromJson<List<EmailMessage>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun getCachedEmailsByTypeCurrent(type: MailFolderType): List<EmailMessage> {
        val account = getCurrentAccount() ?: return emptyList()
        return getCachedEmailsByType(account, type)
    }

    /**
     * True when any folder key exists, even if the list stored there is empty.
     */
    fun hasCachedEmails(account: String): Boolean =
        MailFolderType.values().any { MmkvUtil.contains(emailsKey(account, it)) }

    /**
     * Applies a read or flag change to the matching message in every cached folder of the current
     * account and returns true if at least one folder was rewritten; a null argument leaves that
     * field as it was.
     */
    fun updateEmailState(
        folderName: String,
        uid: Long,
        isRead: Boolean? = null,
        isFlagged: Boolean? = null
    ): Boolean {
        val account = getCurrentAccount() ?: return false
        var any = false
        MailFolderType.values().forEach { type ->
            val cached = getCachedEmailsByType(account, type)
            if (cached.isEmpty()) return@forEach
            // Marking a message read drops it from the unread cache
            if (type == MailFolderType.UNREAD && isRead == true) {
                // Example: marking uid 42 in INBOX read removes it from this list, while the INBOX
                // cache keeps it with isRead set to true.
                val filtered = cached.filterNot { it.folderName == folderName && it.uid == uid }
                if (filtered.size != cached.size) {
                    saveEmailsByType(account, type, filtered)
                    any = true
                }
            } else {
                // hit keeps unchanged lists from being written back.
                var hit = false
                val updated = cached.map {
                    if (it.folderName == folderName && it.uid == uid) {
                        hit = true
                        it.copy(isRead = isRead ?: it.isRead, isFlagged = isFlagged ?: it.isFlagged)
                    } else it
                }
                if (hit) { saveEmailsByType(account, type, updated); any = true }
            }
        }
        return any
    }

    fun removeEmailFromCache(folderName: String, uid: Long): Boolean {
        val account = getCurrentAccount() ?: return false
        var any = false
        MailFolderType.values().forEach { type ->
            val cached = getCachedEmailsByType(account, type)
            if (cached.isEmpty()) return@forEach
            // Matches folderName and uid together, so the same uid in another folder stays cached.
            val filtered = cached.filterNot { it.folderName == folderName && it.uid == uid }
            if (filtered.size != cached.size) {
                saveEmailsByType(account, type, filtered)
                any = true
            }
        }
        return any
    }

    fun clearEmailCache(account: String) {
        MailFolderType.values().forEach { MmkvUtil.remove(emailsKey(account, it)) }
    }

    /**
     * The default argument is evaluated at call time; with no current account it becomes empty,
     * and the count is 0.
     */
    fun getEmailCount(
        account: String? = getCurrentAccount().orEmpty(),
        type: MailFolderType
    ): Int {
        if (account.isNullOrEmpty()) return 0
        // The unread count is derived from the inbox cache
        return if (type == MailFolderType.UNREAD) {
            // Example: an INBOX cache of 5 messages with 2 unread gives 2, whatever the UNREAD
            // cache holds.
            getCachedEmailsByType(account, MailFolderType.INBOX).count { !it.isRead }
        } else {
            getCachedEmailsByType(account, type).size
        }
    }

    fun getCurrentEmailCount(type: MailFolderType): Int {
        val account = getCurrentAccount() ?: return 0
        return getEmailCount(account, type)
    }

    fun getCurrentEmailCounts(): Map<MailFolderType, Int> {
        val account = getCurrentAccount() ?: return emptyMap()
        // Every folder type gets an entry, which is 0 when that folder has no cache.
        return MailFolderType.values().associateWith { getEmailCount(account, it) }
    }

    fun searchCachedEmails(keyword: String): List<EmailMessage> {
        val account = getCurrentAccount() ?: return emptyList()
        val kw = keyword.trim()
        if (kw.isBlank()) return emptyList()
        val lower = kw.lowercase()
        val seen = HashSet<String>()
        val out = mutableListOf<EmailMessage>()
        MailFolderType.values().forEach { type ->
            getCachedEmailsByType(account, type).forEach { e ->
                val key = e.messageId?.takeIf { it.isNotBlank() } ?: "fid:${e.folderName}:${e.uid}"
                // The key is the messageId when present, otherwise folder and uid, so a message
                // already met in an earlier folder in MailFolderType order is skipped before
                // matching and appears at most once.
                if (!seen.add(key)) return@forEach
                // Case-insensitive substring match over subject, sender, recipients and body.
                if (e.subject.lowercase().contains(lower) ||
                    e.from.lowercase().contains(lower) ||
                    e.to.lowercase().contains(lower) ||
                    e.content.lowercase().contains(lower)
                ) out.add(e)
            }
        }
        // Newest first; messages without a sendDate count as 0 and sort last.
        return out.sortedByDescending { it.sendDate?.time ?: 0L }
    }

    fun getSearchHistory(): List<String> {
        val account = getCurrentAccount() ?: return emptyList()
        val json = MmkvUtil.mmkv().decodeString("${PREFIX_SEARCH_HISTORY}$account", "") ?: ""
        return try {
            val listType = object : TypeToken<List<String>>() {}.type
            gson.fromJson<List<String>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Example: history [a, b, c] with keyword b becomes [b, a, c]; a new keyword on a full list of
     * 20 pushes the last, oldest entry out.
     */
    fun saveSearchKeyword(keyword: String) {
        val kw = keyword.trim()
        if (kw.isBlank()) return
        val account = getCurrentAccount() ?: return
        val key = "${PREFIX_SEARCH_HISTORY}$account"
        val existing = MmkvUtil.mmkv().decodeString(key, "") ?: ""
        val list = (try {
            val listType = object : TypeToken<List<String>>() {}.type
            gson.fromJson<List<String>>(existing, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }).orEmpty().toMutableList()
        list.remove(kw)
        list.add(0, kw)
        val newList = list.take(MAX_SEARCH_HISTORY)
        MmkvUtil.mmkv().encode(key, newList.toJson())
    }

    /**
     * Unlike saving, the keyword is not trimmed, so it must equal a stored entry exactly, and
     * storage is written only when an entry was removed.
     */
    fun removeSearchKeyword(keyword: String) {
        val account = getCurrentAccount() ?: return
        val key = "${PREFIX_SEARCH_HISTORY}$account"
        val existing = MmkvUtil.mmkv().decodeString(key, "") ?: ""
        val list = (try {
            val listType = object : TypeToken<List<String>>() {}.type
            gson.fromJson<List<String>>(existing, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }).orEmpty().toMutableList()
        if (list.remove(keyword)) {
            MmkvUtil.mmkv().encode(key, list.toJson())
        }
    }

    /**
     * Only the current account's history is removed; other accounts keep theirs.
     */
    fun clearSearchHistory() {
        val account = getCurrentAccount() ?: return
        MmkvUtil.remove("${PREFIX_SEARCH_HISTORY}$account")
    }
}
