/*
 * Event strings that App sends on cold and hot starts.
 */
package com.ixrotra.mmait

object AppStartEvent {
    const val CODE_START = "CODE_START"
    const val HOT_START = "HOT_START"
}
