/*
 * Drives the search engine settings screen end to end under Robolectric. It starts signed in,
 * launches FlatActivity as the launcher would and opens the engine screen through the Router. It
 * reads ScreensInteractor.search() from the same instance before and after the pick. In between,
 * it finds the row by its visible text, clicks it and then Done, and polls both engine stores
 * until each reports the new engine.
 */
package com.bravebex.evry.presentation.searchenginessettings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SearchEnginesScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.search2.SearchEngine
import di.getInstance
import network.ReplacementServerRule
import network.signedInStart
import network.waitFor
import network.waitForValue
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import routing.Router
import search.SearchEngineInteractor

/**
 * The engine picked on the search engines screen (opened as Settings opens it) sticks, and the
 * search the home panel and the Search tab open follows it: the AI engine's screen before, the web
 * search screen after.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchEnginesFragmentTest {
    @get:Rule val server = ReplacementServerRule()

    @Test
    fun pickedEngineSticksAndChangesTheSearchScreen() {
        // signedInStart returns the injector that every lookup in this test goes through.
        val injector = signedInStart()
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        val screens = injector.getInstance(ScreensInteractor::class)
        // Precondition: before any pick, the search screen is AI_SEARCH, so the SEARCH check at
        // the end shows a change and not a default.
        assertTrue(screens.search() is TabScreens.AI_SEARCH)

        injector.getInstance(Router::class).navigateTo(SearchEnginesScreen())
        // Walks the tree depth-first from the decor view and keeps only shown views. A group that
        // is not shown drops its whole subtree, so views of screens that are not displayed are
        // never matched.
        fun shown(view: View = activity.window.decorView): List<View> = if (!view.isShown) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())
        // waitForValue keeps retrying until the lookup gives a non-null view. The match is the
        // TextView whose text is exactly "Bing".
        var row: View? = waitForValue("the Bing row", { shown() }) { shown().firstOrNull { it is TextView && it.text.toString() == "Bing" } }
        // The label itself need not be clickable, so the loop climbs parents to the first
        // clickable one, the view holding the row's listener. If no ancestor is clickable, row
        // ends as null and the !! below throws.
        while (row != null && !row!!.isClickable) row = row!!.parent as? View
        row!!.performClick()
        shown().first { it.id == ViewIds.doneButton }.performClick()
        // The wait requires both SearchEngineInteractor and SettingsInteractor to report
        // BingEngine, so the asserts below never run before either store is written.
        waitFor("the engine stored") { injector.getInstance(SearchEngineInteractor::class).defaultEngine == SearchEngine.BingEngine && injector.getInstance(SettingsInteractor::class).observeSearchEngine().blockingFirst() == SearchEngine.BingEngine }

        assertTrue(injector.getInstance(SearchEngineInteractor::class).defaultEngine == SearchEngine.BingEngine)
        assertTrue(injector.getInstance(SettingsInteractor::class).observeSearchEngine().blockingFirst() == SearchEngine.BingEngine)
        assertTrue(screens.search() is TabScreens.SEARCH)
    }
}
