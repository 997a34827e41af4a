/*
 * A plain View that creates a GStyler bound to itself and its XML attributes.
 */
package com.talrator.common.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

class GView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    val styler: GStyler = GStyler(this, context, attrs)
}
