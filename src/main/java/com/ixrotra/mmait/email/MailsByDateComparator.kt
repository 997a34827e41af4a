/*
 * Orders mails newest first; a missing send date counts as time zero, so those mails sort late.
 */
package com.ixrotra.mmait.email

import java.util.Comparator

class MailsByDateComparator : Comparator<EmailMessage> {

    override fun compare(a: EmailMessage, b: EmailMessage): Int =
        compareValues(b.sendDate?.time ?: 0L, a.sendDate?.time ?: 0L)
}
