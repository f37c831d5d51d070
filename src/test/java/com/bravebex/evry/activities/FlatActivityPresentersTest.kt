package com.bravebex.evry.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.R
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment
import com.bravebex.evry.presentation.weather.WeatherWidgetLayout
import network.ReplacementServerRule
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
// Created when first asked for, after the replacement server rule has pointed the clients at it.
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlatActivityPresentersTest {

    @get:Rule
    val server = ReplacementServerRule()

    private fun launch() = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup()

    private fun welcome(activity: FlatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<OnboardingWelcomeFragment>().single()

    private fun OnboardingWelcomeFragment.skipClickable() = requireView().findViewById<View>(R.id.skipButton)!!.isClickable

    /**
     * Moxy binds FlatActivity's and the welcome fragment's presenters to them; commands sent while
     * the fragment is detached reach it on attach, and after the activity is recreated the same
     * presenters get the new views, replaying AddToEndSingle commands but not OneExecution ones.
     */
    @Test
    fun presentersGetTheirViewsAndReplayCommandsByStrategyAfterReattach() {
        val controller = launch()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        val fragment = welcome(activity)
        val presenter = fragment.presenter
        assertEquals(setOf(activity), activity.presenter.attachedViews)
        assertEquals(setOf(fragment), presenter.attachedViews)

        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        presenter.viewState.showProgress()
        presenter.viewState.showError()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertFalse(fragment.skipClickable())
        assertEquals(activity.getString(StringResourceIds.flat_error_while_sign_in), ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()

        controller.recreate()
        ShadowLooper.idleMainLooper()
        val recreated = controller.get()
        val restored = welcome(recreated)
        assertSame(activity.presenter, recreated.presenter)
        assertEquals(setOf(recreated), recreated.presenter.attachedViews)
        assertSame(presenter, restored.presenter)
        assertEquals(setOf(restored), presenter.attachedViews)
        assertFalse(restored.skipClickable())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /**
     * A presenter's first-attach work runs when Moxy attaches its first view, without any emit():
     * the weather widget, with no city saved and no location permission, asks for a city.
     */
    @Test
    fun layoutPresenterDoesItsFirstAttachWork() {
        val activity = launch().get()
        val widget = WeatherWidgetLayout(activity, Robolectric.buildAttributeSet().build())
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(widget)
        val expected = activity.getString(StringResourceIds.flat_weather_set_weather)
        // The lookup runs on the io scheduler and answers on the main looper.
        val title = { widget.findViewById<TextView>(R.id.titleTextView)?.text?.toString() }
        waitFor("the widget's title") { title() == expected }
        assertEquals(expected, title())
    }
}
