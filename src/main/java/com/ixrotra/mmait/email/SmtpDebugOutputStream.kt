/*
 * Collects byte-by-byte SMTP debug output into lines and logs each completed line. Carriage
 * returns are dropped, so CRLF and LF line endings log the same way.
 */
package com.ixrotra.mmait.email

import android.util.Log

import java.io.OutputStream

/**
 * 将 JavaMail 的 SMTP 调试逐字节输出按“行”聚合。
 */
class SmtpDebugOutputStream : OutputStream() {
    private val buffer = StringBuilder()

    override fun write(b: Int) {
        when (val char = b.toChar()) {
            '\n' -> {
                Log.d(TAG, buffer.toString())
                buffer.clear()
            }
            '\r' -> Unit
            else -> buffer.append(char)
        }
    }

    private companion object {
        const val TAG = "MailSmtpDebug"
    }
}
