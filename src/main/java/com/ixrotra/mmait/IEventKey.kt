/*
 * Event key strings for mail account deletion, login success and state changes.
 */
package com.ixrotra.mmait

object IEventKey {
    /**
     * 邮件账户删除
     */
    const val EMAIL_ACCOUNT_DELETED = "EMAIL_ACCOUNT_DELETED"

    /**
     * 邮件登录成功
     */
    const val EMAIL_LOGIN_SUCCESS = "EMAIL_LOGIN_SUCCESS"

    /**
     * 邮件状态变化
     */
    const val EMAIL_STATE_CHANGED = "EMAIL_STATE_CHANGED"



}
