/*
 * Formats a mail address for display: an InternetAddress with a non-blank decoded personal name
 * becomes "name <address>". Without a name it becomes the bare address, or an empty string. Other
 * Address types use toString.
 */
package com.ixrotra.mmait.email

import javax.mail.Address
import javax.mail.internet.InternetAddress

/**
 * 将地址对象转换为“UI 展示文本”。
 *
 * 有 personal 时输出 personal + address，否则只输出 address。
 */
internal object AddressToDisplay : (Address) -> CharSequence {
    override fun invoke(address: Address): CharSequence {
        return if (address is InternetAddress) {
            val personal = MailClient.decodeText(address.personal)
            if (personal.isNullOrBlank()) address.address ?: "" else "$personal <${address.address}>"
        } else {
            address.toString()
        }
    }
}
