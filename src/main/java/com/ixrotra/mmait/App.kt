/*
 * Sets up process-wide hooks at startup: mail task errors become toasts, and a process lifecycle
 * observer sends a start event each time the app comes to the foreground. The first onStart sends
 * CODE_START, and every onStart after an onStop sends HOT_START.
 */
package com.ixrotra.mmait

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.talrator.common.base.BaseApplication
import com.ixrotra.mmait.email.MailClient
import com.talrator.common.ext.sendEvent
import com.talrator.common.ext.showToast

class App : BaseApplication() {

    //启动类型,0-冷启动,1-热启动
    private var startType = 0

    override fun onCreate() {

        super.onCreate()
        // 邮件任务抛出的异常以提示交给当前页面
        MailClient.onGlobalError = { showToast("操作失败：$it") }

        //监听冷启动与热启动
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onStart(owner: LifecycleOwner) {
                if (startType == 0) {
                    sendEvent(AppStartEvent.CODE_START)
                } else {
                    sendEvent(AppStartEvent.HOT_START)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                // Never set back to 0, so every later start in this process counts as hot.
                startType = 1
            }
        })

    }
}
