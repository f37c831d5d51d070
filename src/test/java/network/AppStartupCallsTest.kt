package network

import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.services.loadresources.ServiceResourceLoader
import di.getInstance
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The calls the app makes after the anonymous sign-in, through the interactors MainApp's injector
 * builds: the push token registration FlatPresenter makes at start, the for-you feed that the
 * startup worker preloads and the home feed pages, and the search suggestions of the engines, each
 * parsed into the app's own models. The application is created when first asked for, after the
 * replacement server rule has pointed the clients at it.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(AppStartRunner::class)
class AppStartupCallsTest {
    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun startupForYouFeedAndSuggestionsCompleteAgainstTheReplacementServer() {
        val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        val notifications = injector.getInstance(NotificationsInteractor::class)
        val resources = injector.getInstance(ResourcesInteractor::class)
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()

        notifications.registerNotificationToken("push-token").subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(notifications.observeNotificationsEnabled().blockingGet())

        listOf("Older", "Spacewalk").forEach { title ->
            resources.loadOrCreateResource("https://news.example/${title.lowercase()}", title, "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
        }
        val forYou = injector.getInstance(ServiceResourceLoader::class).loadForYou().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Spacewalk", "Older"), forYou.map { it.title })
        assertEquals("news.example", (forYou[0] as WebResource).domain.domain)
        // Kept as the for-you source's page, which the home feed's item providers read back.
        val kept = injector.getInstance(SourceInteractor::class).getSourceResources("forYou", 10).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Older", "Spacewalk"), kept.map { it.title }.sorted())

        val suggestions = injector.getInstance(SuggestionsInteractor::class)
        listOf(SearchEngine.GoogleEngine, SearchEngine.BingEngine, SearchEngine.DuckDuckGoEngine).forEach { engine ->
            val found = suggestions.getSuggestions(" space ", engine).subscribeOn(Schedulers.io()).blockingGet()
            assertEquals("$engine", listOf("space", "Spacewalk"), found.map { it.text }.distinct())
        }
    }
}
