/*
 * Builds real screens with Robolectric and idles the main looper so that posted work runs before
 * the checks. The activity test follows a list click on to the intent it starts; the fragment test
 * attaches SecondFragment to a plain AppCompatActivity host.
 */
package com.talrator.common

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.base.databinding.ActivityAppSetBinding
import com.ixrotra.mmait.databinding.FragmentSecondBinding
import com.ixrotra.mmait.ui.second.EmailAccountAdapter
import com.ixrotra.mmait.ui.second.SecondFragment
import com.ixrotra.mmait.vm.EmailVM
import com.talrator.common.activity.AppSetAty
import com.talrator.common.activity.WebAty
import com.talrator.common.base.BaseViewModel
import com.talrator.common.util.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BaseActivity / BaseFragment build binding and view model from their type arguments and run the init hooks in order. */
@RunWith(RobolectricTestRunner::class)
class ScreenScaffoldTest {

    @Test
    fun activityBindsThenInitsViewBeforeData() {
        val aty = Robolectric.buildActivity(AppSetAty::class.java).setup().get()
        assertTrue(aty.binding is ActivityAppSetBinding)
        // Compared by exact class: AppSetAty's view model is BaseViewModel itself, not a subclass.
        assertEquals(BaseViewModel::class.java, aty.viewModel.javaClass)
        // initView set up the list that initData then filled
        shadowOf(Looper.getMainLooper()).idle()
        // initData filled five rows; row 0 is the one whose click opens the privacy page.
        assertEquals(5, aty.binding.rvList.adapter!!.itemCount)
        aty.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent from Robolectric's queue, so each started intent
        // can be read once.
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(WebAty::class.java.name, next.component!!.className)
        assertEquals(AppConfig.URL_PRIVACY, next.getStringExtra("url"))
        assertEquals("隐私政策", next.getStringExtra("title"))
    }

    @Test
    fun fragmentBindsInitsAndRunsOnVisible() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SecondFragment()
        // commitNow attaches at once; android.R.id.content exists in the host even though it sets
        // no layout.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the posted lifecycle work so the fragment has reached resume before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.binding is FragmentSecondBinding)
        assertTrue(fragment.viewModel is EmailVM)
        assertTrue(fragment.binding.rvList.adapter is EmailAccountAdapter)
        // onVisible (on resume) loaded the saved accounts
        assertNotNull(fragment.viewModel.savedAccountsLV.value)
    }
}
