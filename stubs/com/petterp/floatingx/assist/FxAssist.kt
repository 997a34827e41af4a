// Stand-in for FloatingX's option enums (com.petterp.floatingx.assist): only the values called.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) { RIGHT_OR_CENTER(Gravity.END or Gravity.CENTER_VERTICAL) }

enum class FxAdsorbDirection { LEFT_OR_RIGHT }

enum class FxScopeType { APP }
