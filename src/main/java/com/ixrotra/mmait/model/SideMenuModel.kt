/*
 * Describes one side menu entry: icon, title, and an optional count that defaults to null.
 */
package com.ixrotra.mmait.model

data class SideMenuModel(
    val iconId: Int,
    val title: String,
    val count: Int? = null
)
