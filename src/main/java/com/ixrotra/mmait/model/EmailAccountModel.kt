/*
 * Holds one email account's icon resource, address and in-use flag.
 */
package com.ixrotra.mmait.model

data class EmailAccountModel(val iconId: Int, val accountEmail: String, val useState: Boolean)
