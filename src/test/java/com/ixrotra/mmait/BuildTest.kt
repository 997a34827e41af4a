/*
 * Checks under Robolectric that the generated R ids and the resource layouts agree: the layout id
 * resolves to its file path, and the inflated tab item binding's views carry the ids R declares.
 */
package com.ixrotra.mmait

import android.view.LayoutInflater
import com.ixrotra.mmait.databinding.TabItemMainBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource step links res with the given R ids: a given binding inflates its layout through them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildTest {
    @Test
    fun givenBindingInflatesItsLayoutThroughTheGivenIds() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // A layout resource read as a string gives its path inside the package, so this ties
        // R.layout.tab_item_main to that exact file.
        assertEquals("res/layout/tab_item_main.xml", context.resources.getString(R.layout.tab_item_main))
        val binding = TabItemMainBinding.inflate(LayoutInflater.from(context))
        // Both ids are compared with R's own constants, so the binding and R must come from the
        // same resource linking.
        assertEquals(R.id.ivIcon, binding.ivIcon.id)
        assertEquals(R.id.tvTab, binding.tvTab.id)
    }
}
