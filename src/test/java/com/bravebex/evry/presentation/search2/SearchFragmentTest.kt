/*
 * Drives the search screen through FlatActivity against the replacement server. Before each test,
 * the default user is authorised, the completed flag is stored and the Google engine is chosen.
 * The home's search panel is then clicked, and the setup waits until a visible SearchFragment
 * exists. Tests type into the search field and click buttons and rows. They then wait for shown
 * views, a WebView's loaded URL, a permission request, or stored widgets and history. shown walks
 * the visible view tree depth first, and waitFor polls a value until it is non-null.
 */
package com.bravebex.evry.presentation.search2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.source.SourceType
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.waitForValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSpeechRecognizer
import search.SearchEngineInteractor

/**
 * The home's search panel opens the search screen of the chosen engine (Google here); its suggestions
 * come from the replacement server's suggestion route and the stored search history, and the
 * microphone hands the recognised text to the search field; image and video search open the engine's pages.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchFragmentTest {
    @get:Rule val server = ReplacementServerRule()

    /**
     * A getter, so each use reads the injector of the application current at that moment rather
     * than one captured when the test object was built.
     */
    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector
    private lateinit var activity: FlatActivity

    @Before
    fun openSearchFromHomePanel() {
        // authorizeDefault runs on the io scheduler, and blockingAwait holds the test until it
        // finishes, so the activity starts signed in.
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        // Stored before the activity starts, so the launch already reads it.
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        // The engine is also chosen before launch, so the panel's title and the URLs opened later
        // follow Google.
        injector.getInstance(SearchEngineInteractor::class).selectEngine(SearchEngine.GoogleEngine).blockingAwait()
        activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        // A tap on the panel's title reaches the panel, its nearest clickable parent.
        var panel: View? = waitFor { shown().firstOrNull { it.id == ViewIds.searchTextView } }
        // The bar's title follows the engine: "Ask AI" is the AI engine's.
        assertEquals("Search", (panel as TextView).text.toString())
        // Walks up from the title to its first clickable ancestor; if none is clickable, panel
        // becomes null and the next line throws.
        while (panel != null && !panel.isClickable) panel = panel.parent as? View
        panel!!.performClick()
        // The setup ends only once a SearchFragment is both added and visible.
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is SearchFragment && it.isVisible } }
    }

    @Test
    fun typingShowsServerSuggestionOnceAndHistoryItemIsDeleted() {
        val history = injector.getInstance(BrowserHistoryInteractor::class)
        // The stored entry's title, "weather today", is the history row expected beside the
        // server's suggestion.
        history.createSearchHistory("https://www.google.com/search?q=weather+today", "weather today").subscribeOn(Schedulers.io()).blockingAwait()
        (shown().first { it.id == androidx.appcompat.R.id.search_src_text } as TextView).text = "weather"
        fun rows() = shown().filter { it.id == ViewIds.titleView }.map { (it as TextView).text.toString() }
        // takeIf returns null until both rows are present, so the wait keeps polling; a non-null
        // list ends it.
        waitFor { rows().takeIf { "weather" in it && "weather today" in it } }
        // The server's suggestion for the query is the typed query itself: one row, not two.
        assertEquals(rows().toString(), 1, rows().count { it == "weather" })

        // Clicks the action view of the first row that has one, in depth-first order. The history
        // check below confirms that this removes the stored entry.
        shown().first { it.id == ViewIds.actionView }.performClick()
        // texts() covers every shown TextView, so the wait ends only when "weather today" is gone
        // from the whole screen.
        waitFor { texts().takeIf { "weather today" !in it } }
        assertTrue(history.searchHistory.subscribeOn(Schedulers.io()).blockingGet().isEmpty())
    }

    @Test
    fun microphoneAsksForRecordAudioAndRecognisedSpeechFillsTheQuery() {
        // The voice button must be shown before it can be clicked; waitFor's result is nullable,
        // hence the !!.
        waitFor { shown().firstOrNull { it.id == ViewIds.searchVoiceButton } }!!.performClick()
        // The system's request, answered as the user allows it.
        val request = waitFor { shadowOf(activity).lastRequestedPermission }!!
        // Exactly one permission, RECORD_AUDIO, must be requested.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric answers permission checks from the application's granted set. Granting there
        // and then delivering the result to the activity stands in for the user allowing it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits until a speech recognizer has been created; Robolectric keeps the latest one.
        val recognizer = waitFor { ShadowSpeechRecognizer.getLatestSpeechRecognizer() }!!
        // Results arrive as the platform sends them: a Bundle whose RESULTS_RECOGNITION list holds
        // the candidates, here only "hello world".
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello world"))
        })
        // The test ends when the field shows exactly the recognised text.
        waitFor { shown().firstOrNull { it.id == androidx.appcompat.R.id.search_src_text && (it as TextView).text.toString() == "hello world" } }
    }

    @Test
    fun foundFeedIsAddedAsAHomeWidget() {
        // A source titled "Space news" is stored first, so a search for "space" in the feeds can
        // find it.
        injector.getInstance(SourceInteractor::class).addSource("Space news", "", "https://space.example/rss", SourceType.RSS)
            .subscribeOn(Schedulers.io()).blockingGet()
        (shown().first { it.id == androidx.appcompat.R.id.search_src_text } as TextView).text = "space"
        // findViewById searches the whole activity, shown or not; the click is expected to bring
        // up the feed results.
        activity.findViewById<View>(ViewIds.searchFeedButton)!!.performClick()
        val row = waitFor { shown().firstOrNull { it is TextView && it.text.toString() == "Space news" } }!!
        var clickable: View? = row
        // The same walk to the nearest clickable ancestor as for the panel, since the title text
        // itself may not be clickable.
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        clickable!!.performClick()
        val widgets = injector.getInstance(WidgetsInteractor::class)
        // The click's effect is checked in storage, not on screen, by polling the widgets until
        // one is titled "Space news".
        waitFor { widgets.getWidgets().subscribeOn(Schedulers.io()).blockingGet().takeIf { list -> list.any { it.title == "Space news" } } }
    }

    @Test
    fun foundPublicSpaceIsAddedAsAHomeWidget() {
        // Sets up a space resource titled "Space reading" that a search for "reading" can find.
        injector.getInstance(SpacesInteractor::class).addResourceToSpace(Space.toVisibility(false), "https://space.example/a.html", "Space reading")
            .subscribeOn(Schedulers.io()).blockingAwait()
        (shown().first { it.id == androidx.appcompat.R.id.search_src_text } as TextView).text = "reading"
        activity.findViewById<View>(ViewIds.searchSpacesButton)!!.performClick()
        waitFor { shown().firstOrNull { it is TextView && it.text.toString() == "Space reading" } }
        // Clicks the first shown action image; the wait above ensures the result row is shown
        // first.
        shown().first { it.id == ViewIds.actionImageView }.performClick()
        val widgets = injector.getInstance(WidgetsInteractor::class)
        waitFor { widgets.getWidgets().subscribeOn(Schedulers.io()).blockingGet().takeIf { list -> list.any { it.title == "Space reading" } } }
    }

    @Test
    fun imageAndVideoSearchOpenTheEnginesResultPages() {
        (shown().first { it.id == androidx.appcompat.R.id.search_src_text } as TextView).text = "storm"
        // Waiting for the row titled "storm" makes sure the query has been taken in before the
        // image button is pressed.
        waitFor { shown().firstOrNull { it.id == ViewIds.titleView && (it as TextView).text.toString() == "storm" } }
        activity.findViewById<View>(ViewIds.searchImagesButton)!!.performClick()
        // Only an exact match of the last loaded URL ends the wait; tbm=isch is Google's
        // image-search parameter.
        waitFor { shown().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl == "https://www.google.com/search?q=storm&source=lnms&tbm=isch" } }
        // Going back leaves the result page. The wait below then requires the video button to be
        // shown, not merely present.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<View>(ViewIds.searchVideoButton)?.takeIf { it.isShown } }!!.performClick()
        // As with images, the last loaded URL must match exactly; tbm=vid is Google's video-search
        // parameter.
        waitFor { shown().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl == "https://www.google.com/search?q=storm&source=lmns&tbm=vid" } }
    }

    /**
     * Polls value until it returns non-null; shown is passed along to waitForValue with a label.
     */
    private fun <T : Any> waitFor(value: () -> T?): T? = waitForValue("such view", { shown() }, value)

    /**
     * Builds a pre-order, depth-first list of the view and its descendants, skipping any subtree
     * whose root is not shown. isShown already accounts for the ancestors' visibility. For
     * example, a visible decor view with a hidden child A that holds B yields the decor view and
     * its other shown descendants, but neither A nor B.
     */
    private fun shown(view: View = activity.window.decorView): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Gives the texts of every shown TextView, in the same depth-first order.
     */
    private fun texts() = shown().filterIsInstance<TextView>().map { it.text.toString() }
}
