/*
 * Reports a successful listing with the names and a count message; for example, 3 names give a
 * count of 3.
 */
package com.ixrotra.mmait.email

internal class ListFoldersSuccess(
    private val onResult: (success: Boolean, folders: List<String>, errorMsg: String) -> Unit,
    private val names: List<String>
) : () -> Unit {
    override fun invoke() {
        onResult(true, names, "共 ${names.size} 个文件夹")
    }
}
