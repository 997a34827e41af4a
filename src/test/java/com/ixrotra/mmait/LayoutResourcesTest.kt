/*
 * Inflates every view binding of the app and of the base library under the app theme, then checks
 * the behaviour of two resources and one widget that the screens rely on. Each test builds its
 * views on one ContextThemeWrapper around the Robolectric application, so theme attributes resolve
 * as they do in the app. The first test fails through the bindings' own bind() checks. The second
 * reads which drawable a state selector currently shows. The third reads GradientRoundedLayout's
 * private paint by reflection to see whether a shader was set.
 */
package com.ixrotra.mmait

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.android.base.databinding.ActivityAppSetBinding
import com.android.base.databinding.ActivityFeedbackBinding
import com.android.base.databinding.ActivitySearchWebBinding
import com.android.base.databinding.ActivitySplashAdShowBinding
import com.android.base.databinding.ActivityWebBinding
import com.android.base.databinding.ActivityWordsBinding
import com.android.base.databinding.ActivityWxentryBinding
import com.android.base.databinding.ActivityWxpayentryBinding
import com.android.base.databinding.DialogFragmentPermissionTipsBinding
import com.android.base.databinding.DialogLoginLayoutBinding
import com.android.base.databinding.DialogPermissionTipsBinding
import com.android.base.databinding.DialogPrivacyLayoutBinding
import com.android.base.databinding.DialogPublicTipsBinding
import com.android.base.databinding.DialogTipsBinding
import com.android.base.databinding.ItemFeedbackLayoutBinding
import com.android.base.databinding.ItemNewsBinding
import com.android.base.databinding.ItemSettingLayoutBinding
import com.android.base.databinding.ItemWordBinding
import com.android.base.databinding.LayoutTitleBarBinding
import com.android.base.databinding.ListItemAdType1Binding
import com.android.base.databinding.ListItemAdTypeBinding
import com.ixrotra.mmait.databinding.ActivityAboutBinding
import com.ixrotra.mmait.databinding.ActivityAddEmailAccountBinding
import com.ixrotra.mmait.databinding.ActivityEditBinding
import com.ixrotra.mmait.databinding.ActivityEmailDetailBinding
import com.ixrotra.mmait.databinding.ActivityGuideBinding
import com.ixrotra.mmait.databinding.ActivityMainBinding
import com.ixrotra.mmait.databinding.ActivityRegisterBinding
import com.ixrotra.mmait.databinding.ActivitySearchBinding
import com.ixrotra.mmait.databinding.ActivitySplashBinding
import com.ixrotra.mmait.databinding.ActivityTutorialBinding
import com.ixrotra.mmait.databinding.DialogCalendarBinding
import com.ixrotra.mmait.databinding.DialogFragmentPrivacyBinding
import com.ixrotra.mmait.databinding.DialogLoginFailBinding
import com.ixrotra.mmait.databinding.FragmentGuideBinding
import com.ixrotra.mmait.databinding.FragmentHomeBinding
import com.ixrotra.mmait.databinding.FragmentMineBinding
import com.ixrotra.mmait.databinding.FragmentSecondBinding
import com.ixrotra.mmait.databinding.LayoutEmptyHomeAddBinding
import com.ixrotra.mmait.databinding.LayoutEmptySecondListBinding
import com.ixrotra.mmait.databinding.LayoutHomeSideMenuBinding
import com.ixrotra.mmait.databinding.LayoutSecondHeaderBinding
import com.ixrotra.mmait.databinding.ListItemHomeEmailBinding
import com.ixrotra.mmait.databinding.ListItemHomeEmailListBinding
import com.ixrotra.mmait.databinding.ListItemHomeSideBinding
import com.ixrotra.mmait.databinding.ListItemMineComFuncBinding
import com.ixrotra.mmait.databinding.ListItemPopSuffixBinding
import com.ixrotra.mmait.databinding.ListItemSearchHistoryBinding
import com.ixrotra.mmait.databinding.ListItemSecondBinding
import com.ixrotra.mmait.databinding.PopMailBoxSuffixBinding
import com.ixrotra.mmait.databinding.PopMailItemDeleteBinding
import com.ixrotra.mmait.databinding.TabItemMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.ixrotra.mmait.widget.GradientRoundedLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The layouts in res/layout as the bindings inflate them, and the selectors the code switches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutResourcesTest {
    /**
     * The first test compares root contexts with this instance by identity, so a root layout that
     * sets its own android:theme, which wraps the context again, fails it.
     */
    private val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MogeProject)

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        // LayoutInflater.from on the wrapper gives an inflater bound to it, so every layout below
        // inflates under Theme_MogeProject.
        val inflater = LayoutInflater.from(themed)
        // bind() throws "Missing required view with ID" or a ClassCastException when a layout
        // lacks a view or has another root type than the binding casts to.
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityAppSetBinding::inflate,
            ActivityFeedbackBinding::inflate,
            ActivitySearchWebBinding::inflate,
            ActivitySplashAdShowBinding::inflate,
            ActivityWebBinding::inflate,
            ActivityWordsBinding::inflate,
            ActivityWxentryBinding::inflate,
            ActivityWxpayentryBinding::inflate,
            DialogFragmentPermissionTipsBinding::inflate,
            DialogLoginLayoutBinding::inflate,
            DialogPermissionTipsBinding::inflate,
            DialogPrivacyLayoutBinding::inflate,
            DialogPublicTipsBinding::inflate,
            DialogTipsBinding::inflate,
            ItemFeedbackLayoutBinding::inflate,
            ItemNewsBinding::inflate,
            ItemSettingLayoutBinding::inflate,
            ItemWordBinding::inflate,
            LayoutTitleBarBinding::inflate,
            ListItemAdType1Binding::inflate,
            ListItemAdTypeBinding::inflate,
            ActivityAboutBinding::inflate,
            ActivityAddEmailAccountBinding::inflate,
            ActivityEditBinding::inflate,
            ActivityEmailDetailBinding::inflate,
            ActivityGuideBinding::inflate,
            ActivityMainBinding::inflate,
            ActivityRegisterBinding::inflate,
            ActivitySearchBinding::inflate,
            ActivitySplashBinding::inflate,
            ActivityTutorialBinding::inflate,
            DialogCalendarBinding::inflate,
            DialogFragmentPrivacyBinding::inflate,
            DialogLoginFailBinding::inflate,
            FragmentGuideBinding::inflate,
            FragmentHomeBinding::inflate,
            FragmentMineBinding::inflate,
            FragmentSecondBinding::inflate,
            LayoutEmptyHomeAddBinding::inflate,
            LayoutEmptySecondListBinding::inflate,
            LayoutHomeSideMenuBinding::inflate,
            LayoutSecondHeaderBinding::inflate,
            ListItemHomeEmailBinding::inflate,
            ListItemHomeEmailListBinding::inflate,
            ListItemHomeSideBinding::inflate,
            ListItemMineComFuncBinding::inflate,
            ListItemPopSuffixBinding::inflate,
            ListItemSearchHistoryBinding::inflate,
            ListItemSecondBinding::inflate,
            PopMailBoxSuffixBinding::inflate,
            PopMailItemDeleteBinding::inflate,
            TabItemMainBinding::inflate
        )
        // Each entry inflates with no parent, and assertSame needs the root's context to be the
        // themed wrapper itself, not a further wrapper around it.
        bindings.forEach { assertSame(themed, it(inflater).root.context) }
    }

    @Test
    fun starSelectorSwitchesWithSelectedState() {
        // As EmailDetailActivity shows the star: selected means flagged.
        val star = AppCompatImageView(themed).apply { setImageResource(R.drawable.ds_detail_star) }
        // current is the child drawable that the selector picks for the view's present state, and
        // createdFromResId tells which resource that child was loaded from; with no state set, the
        // unselected star shows.
        assertEquals(R.drawable.ic_star_n, shadowOf(star.drawable.current).createdFromResId)
        // Setting isSelected refreshes the drawable state, which must switch current to the
        // selected item.
        star.isSelected = true
        assertEquals(R.drawable.ic_star_s, shadowOf(star.drawable.current).createdFromResId)
        // Clearing the flag again checks that the switch works both ways, not only once.
        star.isSelected = false
        assertEquals(R.drawable.ic_star_n, shadowOf(star.drawable.current).createdFromResId)
    }

    @Test
    fun gradientFromTransparentStillPaintsTheGradient() {
        // layout() gives the view bounds of 100 by 40 directly, with no parent and no measure
        // pass, before any colours are set.
        val layout = GradientRoundedLayout(themed).apply { layout(0, 0, 100, 40) }
        // The start colour has alpha 0; the test requires that a pair starting from it still
        // produces a shader.
        layout.setGradientColors(Color.TRANSPARENT, Color.RED)
        // The paint field is private, so reflection reads it; renaming the field or changing its
        // type breaks this line rather than the assertion.
        val paint = GradientRoundedLayout::class.java.getDeclaredField("paint").apply { isAccessible = true }.get(layout) as Paint
        // Only the shader's type is checked, not its colours or its span.
        assertTrue(paint.shader is LinearGradient)
    }
}
