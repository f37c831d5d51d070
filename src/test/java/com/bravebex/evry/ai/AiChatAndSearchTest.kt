package com.bravebex.evry.ai

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.ScreensInteractor
import di.getInstance
import injection.Injector
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import routing.Router
import stubs.server.StubServer

/**
 * The AI page chat and the AI search, as a signed-in user with an account reaches them (the sign-in
 * itself is the Firebase stand-in's, which refuses, so the user's provider is stored as a sign-in
 * leaves it). The replacement server serves two pages as an outside site and answers from them.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AiChatAndSearchTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var injector: Injector

    @Before
    fun signIn() {
        File(folder.root, "solar.html").writeText("<html><head><title>Solar panels</title></head><body><p>Solar panels turn sunlight " +
            "into electricity. A typical roof system costs about eight thousand dollars. Most panels keep working for twenty five years.</p></body></html>")
        File(folder.root, "wind.html").writeText("<html><head><title>Wind turbines</title></head><body><p>Wind turbines turn moving air " +
            "into electricity. A small home turbine needs steady wind of about five meters a second.</p></body></html>")
        server = StubServer(0, folder.root).start()
        System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, server.url)
        injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        injector.getInstance(AuthBravebexLocalDataSource::class).saveProviders(listOf("firebase")).blockingAwait()
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun pageChatSummarizesThePageAndAnswersFromIt() {
        val root = openChat()
        awaitText(root, "Solar panels turn sunlight into electricity.")
        root().findViewWithId<TextView>("messageInputEditText").setText("How much does a roof system cost?")
        root().findViewWithId<View>("sendMessageButton").performClick()
        awaitText(root, "A typical roof system costs about eight thousand dollars.")
    }

    @Test
    fun pageChatPastTheTrialOffersAiProAndAsksNothing() {
        val trial = injector.getInstance(TrialInteractor::class)
        val root = openChat { repeat(13) { trial.incrementSearchCount().blockingGet() } }
        awaitText(root, "Solar panels turn sunlight into electricity.")
        repeat(40) { if (!root().findViewWithId<View>("subButton").isShown) idle(50) }
        assertTrue(root().findViewWithId<View>("subButton").isShown)
        root().findViewWithId<TextView>("messageInputEditText").setText("How much does a roof system cost?")
        root().findViewWithId<View>("sendMessageButton").performClick()
        idle(1000)
        assertFalse(texts(root()).any { it.contains("eight thousand dollars.") && !it.contains("sunlight") })
    }

    @Test
    fun aiSearchAnswersFromTheServedPagesAndCountsTheSearch() {
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).search())
        idle(500)
        val root = { activity.window.decorView }
        root().findViewWithId<SearchView>("searchView").setQuery("How much wind does a home turbine need?", true)
        awaitText(root, "A small home turbine needs steady wind of about five meters a second.")
        assertEquals(1, injector.getInstance(TrialInteractor::class).getSearchCount().blockingGet())
    }

    private fun openChat(beforeOpening: () -> Unit = {}): () -> View {
        val resource = injector.getInstance(ResourcesInteractor::class)
            .loadOrCreateResource(server.url + "solar.html", "Solar panels", "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
        val activity = launch()
        beforeOpening()
        injector.getInstance(Router::class).navigateTo(AiSummaryChatDestination.create(resource.id, resource.title.orEmpty()))
        return { activity.window.decorView }
    }

    private fun launch() = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()

    private fun awaitText(root: () -> View, text: String) {
        repeat(100) {
            idle(50)
            if (texts(root()).any { it.contains(text) }) return
        }
        assertTrue("${texts(root())}", texts(root()).any { it.contains(text) })
    }

    private fun idle(millis: Long) = repeat((millis / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> View.findViewWithId(name: String): T =
        findViewById<T>(resources.getIdentifier(name, "id", RuntimeEnvironment.getApplication().packageName))!!
}
