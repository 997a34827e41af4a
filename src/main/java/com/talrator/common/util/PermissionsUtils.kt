/*
 * Checks and requests Android runtime permissions through one shared PermissionsUtils instance.
 * requestPermissions first rewrites legacy storage permissions into media permissions on Android
 * 13 and later, then reports at once if everything is already granted. Otherwise it can show an
 * explanatory dialog whose confirm button leads to permission(), which keeps a tips dialog up
 * during the system request. Request outcomes pass through the wrapped result lambda, so the
 * caller's callback runs before any settings-page or finish action.
 */
package com.talrator.common.util

import android.os.Build
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.PermissionUtils
import com.talrator.common.dialog.CPermissionTipsDialog
import com.talrator.common.dialog.PermissionsTipsDialog
import com.talrator.common.manager.ActivityManager

class PermissionsUtils {

    companion object {
        @get:JvmName("instanceOf")
        private val instance: PermissionsUtils by lazy {
            PermissionsUtils()
        }

        fun getInstance() = instance
    }

    /**
     * 请求权限
     * @param permissions 权限
     * @param dialogText 权限小提示内容
     * @param tipsText 权限申请提示内容
     * @param isForce 被拒绝时打开应用设置页
     * @param isFinish 被拒绝时关闭当前页面
     * @param grantedAction 回调
     */
    fun requestPermissions(
        permissions: MutableList<String>,
        dialogText: String = "",
        tipsText: String = "",
        isImage: Boolean = true,
        isVideo: Boolean = true,
        isAudio: Boolean = true,
        isForce: Boolean = false,
        isFinish: Boolean = false,
        cancel: (() -> Unit)? = null,
        grantedAction: (Boolean, List<String>?, List<String>?, List<String>?) -> Unit,
    ) {
        // Runs grantedAction first. Then, only when not all permissions were granted, it opens the
        // app settings page if isForce is set and finishes the top activity if isFinish is set;
        // both can happen together.
        val result: (Boolean, List<String>?, List<String>?, List<String>?) -> Unit = { all, granted, forever, denied ->
            grantedAction(all, granted, forever, denied)
            if (!all && isForce) PermissionUtils.launchAppDetailsSettings()
            if (!all && isFinish) ActivityManager.getInstance().getTopActivity()?.finish()
        }
        // The caller's list is changed in place. On API 33 and later, [READ_EXTERNAL_STORAGE,
        // CAMERA] with isVideo false becomes [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO]. Below
        // 33, or when the list has no storage permission, the isImage, isVideo and isAudio flags
        // have no effect.
        if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE") || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.remove("android.permission.READ_EXTERNAL_STORAGE")
                permissions.remove("android.permission.WRITE_EXTERNAL_STORAGE")
                if (isImage) {
                    permissions.add("android.permission.READ_MEDIA_IMAGES")
                }
                if (isVideo) {
                    permissions.add("android.permission.READ_MEDIA_VIDEO")
                }
                if (isAudio) {
                    permissions.add("android.permission.READ_MEDIA_AUDIO")
                }
            }
        }
        if (PermissionUtils.isGranted(*permissions.toTypedArray())) {
            // When everything is already granted, no dialog is shown and all three lists are null,
            // so the isForce and isFinish branches cannot trigger here.
            result(true, null, null, null)
        } else {
            if (dialogText.isNotEmpty()) {
                showTipDialog(dialogText, permissions, tipsText, cancel, result)
            } else {
                permission(permissions, tipsText, result)
            }
        }
    }

    private fun showTipDialog(
        dialogText: String,
        permissions: MutableList<String>,
        tipsText: String,
        cancel: (() -> Unit)? = null,
        result: (Boolean, List<String>?, List<String>?, List<String>?) -> Unit,
    ) {
        // Confirm goes on to the system request. Cancel only calls the optional cancel lambda, so
        // grantedAction is not invoked on that path.
        PermissionsTipsDialog.dialog.showDialog(
            title = "温馨提示",
            content = dialogText,
            cancelText = "我知道了",
            confirm = {
                permission(permissions, tipsText, result = result)
            },
            cancel = {
                cancel?.invoke()
            },
        )
    }

    private fun permission(
        permissions: MutableList<String>,
        tipsText: String,
        result: (Boolean, List<String>?, List<String>?, List<String>?) -> Unit,
    ) {
        // The tips dialog is shown with tipsText even when it is empty, and it is dismissed inside
        // the callback before result runs.
        val tipsDialog = CPermissionTipsDialog()
        tipsDialog.arguments = bundleOf(Pair("content", tipsText))
        tipsDialog.showSafe("CPermissionTipsDialog")
        PermissionUtils.permission(*permissions.toTypedArray())
            .callback { isAllGranted, granted, deniedForever, denied ->
                tipsDialog.dismissSafe()
                result(
                    isAllGranted,
                    granted,
                    deniedForever,
                    denied
                )
            }.request()
    }
}
