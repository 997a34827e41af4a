/*
 * Checks the lifecycle-bound event bus behind sendEvent and observeEvent, with a LifecycleRegistry
 * the test drives by hand. An event sent before anyone observes is not replayed, and a key sent
 * with no value reaches the observer as "". While the owner is only CREATED, events are held and
 * only the last arrives when it starts again. After DESTROYED nothing arrives.
 */
package com.talrator.common

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talrator.common.ext.observeEvent
import com.talrator.common.ext.sendEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    /**
     * The exposed registry lets the test set lifecycle states directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun deliversToActiveObserverOnlyWhileItsOwnerLives() {
        "OLD".sendEvent()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val got = mutableListOf<Any?>()
        owner.observeEvent<String>("ACCOUNT") { got += it }
        // "OLD" was sent before this observer existed, so "old" must never appear in got.
        owner.observeEvent("OLD") { got += "old" }
        sendEvent("ACCOUNT", "a@x.com")
        sendEvent("ACCOUNT")
        assertEquals(listOf("a@x.com", ""), got)

        // stopped: the last missed event arrives when it starts again
        owner.registry.currentState = Lifecycle.State.CREATED
        sendEvent("ACCOUNT", "b")
        sendEvent("ACCOUNT", "c")
        assertEquals(2, got.size)
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals("c", got.last())

        owner.registry.currentState = Lifecycle.State.DESTROYED
        sendEvent("ACCOUNT", "d")
        assertEquals(listOf("a@x.com", "", "c"), got)
    }
}
