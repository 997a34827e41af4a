/*
 * Reduces an address to plain text: an InternetAddress gives its bare address, or toString if that
 * is null; other Address types give toString.
 */
package com.ixrotra.mmait.email

import javax.mail.Address
import javax.mail.internet.InternetAddress

/**
 * 将地址对象转换为简单文本：
 * - InternetAddress 优先取 address；
 * - 其他类型直接 toString。
 */
internal object AddressToText : (Address) -> CharSequence {
    override fun invoke(address: Address): CharSequence {
        return if (address is InternetAddress) address.address ?: address.toString() else address.toString()
    }
}
