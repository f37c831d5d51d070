/*
 * Builds the For You feed: each social section gets a page of at most three resources, tagged with
 * its section id, and subclasses turn resource lists into feed items through createFeedItems. A
 * markdown processor is set up at construction with an accent color and a link callback that opens
 * a ticker tab screen, and onCleared drops it.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import android.content.Context
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import app.feed.AiSummaryState
import app.feed.FeedItem
import app.feed.Resource
import app.feed.ResourceItem
import app.feed.SocialSection
import io.reactivex.Observable
import io.reactivex.Single
import markdown.MarkdownProcessor
import markdownplugins.MarkdownPlugins
import app.markdown.MarkdownConfig
import routing.Router

abstract class BaseForYouFeedItemProvider(
    private val context: Context,
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val sourceInteractor: SourceInteractor,
    private val tickerInteractor: TickerService,
    settingsInteractor: SettingsInteractor
) : BaseSourceFeedItemProvider(sourceInteractor) {

    /**
     * Read once at construction, so later changes to the browser mode setting are not seen. It
     * must stay above viewState, which reads it during initialization.
     */
    private val feedEnabled: Boolean = settingsInteractor.getBrowserMode().isEnabled()
    private var markdownConfig: MarkdownConfig? = null
    var resources: List<ResourceItem> = emptyList()
    /**
     * Has no initializer: the init block assigns it, and onCleared sets it back to null, so
     * subclasses must handle null after clearing.
     */
    protected var adapter: MarkdownProcessor?
        private set
    protected var viewState = AiSummaryState(feedEnabled, false)
    var ready: Boolean = false
    /**
     * Merge runs the section requests together, so the list follows completion order rather than
     * the order of socialFeeds, and feedId tells the entries apart. An empty input yields an empty
     * list, and an error from any section fails the whole Single.
     */
    internal fun getFeedSourceResourcesRefs(socialFeeds: List<SocialSection>): Single<List<FeedSourceResourcesRef>> {
        return Observable.merge(
            socialFeeds.map { socialSection ->
                sourceInteractor.getSourceResourcesPage(
                    socialSection.id,
                    sourceLimit = ForYouLimit,
                )
                    .toObservable()
                    .map { sourceResources -> FeedSourceResourcesRef(socialSection.id, sourceResources) }
            }
        )
            .toList()
    }

    /**
     * Leaves out quotes whose symbol is in defaultTickers(), so only the other tickers are returned.
     */
    protected fun getYahooQuoteNet(): Single<List<YahooQuoteNet>> {
        return tickerInteractor.getQuotes().map { tickers ->
            tickers.filter { quote -> quote.symbol !in YahooQuoteNet.defaultTickers() }
        }
    }

    private fun openUrl(url: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(url))
    }

    /**
     * Releases the processor and its config, both built with the Context, before the base class
     * clean-up runs.
     */
    override fun onCleared() {
        adapter = null
        markdownConfig = null
        super.onCleared()
    }

    internal fun buildFeedItems(resources: List<ResourceItem>): List<FeedItem> {
        return createFeedItems(resources)
    }

    abstract fun createFeedItems(resources: List<ResourceItem>): List<FeedItem>

    /**
     * Runs after the property initializers above; the built config is also kept in markdownConfig
     * so onCleared can drop it.
     */
    init {
        adapter = MarkdownProcessor(context).apply {
            config = MarkdownConfig.Builder(context)
                .setColor(context.getColorById(ColorResources.colorPermanentAccent))
                .setImageLoader { _, link -> openUrl(link) }
                .build()
                .also { markdownConfig = it }
            plugins(MarkdownPlugins.defaultPlugins())
        }
    }

    internal data class FeedSourceResourcesRef(
        val feedId: String,
        val resources: List<Resource>
    )

    companion object {
        /**
         * Page size per section in getFeedSourceResourcesRefs.
         */
        private const val ForYouLimit = 3
    }
}
