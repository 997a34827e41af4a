/*
 * Lists the bottom, center and top placements for a dialog.
 */
package com.talrator.common.base.dialog

enum class ShowType {
    BOTTOM,
    CENTER,
    TOP
}
