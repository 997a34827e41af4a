/*
 * Lists the full names of the mailbox folders and reports them through MailClient.post, using a
 * ListFolders callback object for each outcome. It checks the login state and the connection
 * first, and only then asks the store's default folder for its subfolders. Any exception during
 * the listing is logged and reported as a failure.
 */
package com.ixrotra.mmait.email

import android.util.Log

/**
 * 列举邮箱文件夹列表。
 * - 返回所有文件夹的全名（跳过 defaultFolder 自身）。
 */
internal class ListFoldersTask(
    private val onResult: (success: Boolean, folders: List<String>, errorMsg: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val store = MailClient.store
        if (store == null || !MailClient.isLoggedIn()) {
            MailClient.post(ListFoldersNotLoggedIn(onResult))
            return
        }
        if (!MailClient.ensureConnected(store)) {
            MailClient.post(ListFoldersDisconnected(onResult))
            return
        }

        try {
            // With the pattern "*", JavaMail matches subfolders at every depth, not just the top
            // level.
            val folders = store.defaultFolder.list("*")
            val names = folders.mapNotNull { folder ->
                // defaultFolder 自身是根占位节点，跳过
                if (folder === store.defaultFolder) null else folder.fullName
            }
            MailClient.post(ListFoldersSuccess(onResult, names))
        } catch (e: Exception) {
            Log.e("MailClient", "列举文件夹失败", e)
            // The result always carries an empty list on failure, so callers need not check for
            // null.
            MailClient.post(ListFoldersFailure(onResult, e))
        }
    }
}
