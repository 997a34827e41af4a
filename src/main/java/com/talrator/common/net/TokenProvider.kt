/*
 * A single-method interface, so a Kotlin lambda can supply the current token.
 */
package com.talrator.common.net

/**
 * 提供当前登录 token。
 */
fun interface TokenProvider {
    fun getToken(): String?
}
