/*
 * Action that does nothing, usable wherever a no-argument callback is required.
 */
package com.ixrotra.mmait.email

/** 空动作：不做任何处理。 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
