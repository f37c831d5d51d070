/*
 * Searches source domains page by page and lists the first source of each domain with an import
 * state, letting the user add or remove that source as a widget. On first attach a subscription
 * starts that keeps the current widget list in memory. Each row's state comes from three places:
 * the set of in-flight ids, matching widgets, and an override map. Selecting a source marks it
 * pending and refreshes the rows, then calls remove or create. When that call ends, the pending
 * mark is dropped and the rows refresh again.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SearchRssScreen
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseProxySearchResultsPresenter
import source.state.ImportState
import source.state.SourceItem
import useractivity.OfferActivityTracker
import java.io.IOException

class FeedsProxySearchResultPresenter(
    router: Router,
    screensInteractor: ScreensInteractor,
    googleSearchInteractor: GoogleSearchService,
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    schedulers: SchedulerProvider,
    actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseProxySearchResultsPresenter<FeedsView>(
    router,
    screensInteractor,
    googleSearchInteractor,
    userActivitiesInteractor,
    schedulers,
    actionTracker,
    errorHandler
) {
    private val screenName = "PROXY_SEARCH_FEEDS"
    /**
     * Ids with a remove or create call in flight; a second selection of the same id is ignored
     * while it is here.
     */
    private val pendingSourceIds = mutableSetOf<String>()
    /**
     * Result of the last finished call per id, shown by updateItems until the state derived from
     * the widget list equals it, then dropped.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()
    /**
     * Latest widget list from observeWidgets; findWidgetIds matches sources against it.
     */
    private var widgets = emptyList<FeedDeck>()
    private var items = mutableListOf<SourceItem>()
    /**
     * Overwritten with the total reported by each loaded page.
     */
    var total = 0

    override fun getTrackingName(): String = screenName

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeWidgets()

        viewState.showEmptyResult()
        loadIfNeeded()
        actionTracker.logAction(screenName)
    }

    /**
     * A page widget matches only a crawler source whose crawling URL equals its url, and a feed
     * widget matches when its source id equals the source's id. Other widget types never match, so
     * an empty result means the source counts as not added.
     */
    private fun findWidgetIds(source: Source): List<String> =
        widgets.mapNotNull { widget ->
            when (widget) {
                is WidgetPage -> widget.id.takeIf { source is CrawlerSource && widget.url == source.crawlingUrl }
                is WidgetFeed -> widget.id.takeIf { widget.source.id == source.id }
                else -> null
            }
        }

    private fun observeWidgets() {
        widgetsInteractor
            .observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ widgets = it })
    }

    override fun loadData(query: String) {
        super.loadData(query)

        viewState.hideContainer()
        // Requests 30 domains from the current offset; the same page size computes the next offset
        // on success.
        sourceInteractor.searchSourceDomains(query, offset, 30)
            .map { pagedData ->
                total = pagedData.total
                return@map pagedData.items
            }
            .withDefaults(schedulers)
            .doAfterTerminate {
                // Runs after both success and error, so progress is hidden and the load flag is
                // cleared either way.
                viewState.hideProgress()
                setLoadStarted(false)
            }
            .compositeSubscribeSingle(
                {
                    // For example, with page 1 the offset becomes 30 and page becomes 2 for the
                    // next request.
                    offset = page * 30
                    page++

                    val items = mutableListOf<Source>()
                    // Only the first source of each domain is kept; domains with no sources add
                    // nothing.
                    it.forEach { domain ->
                        domain.sources
                            .firstOrNull()
                            ?.let { source -> items += source }
                    }

                    // false appends, so successive pages accumulate in items.
                    updateItems(items, false)
                },
                ErrorConsumer()
            )
    }

    fun openSearchScreen() {
        router.navigateTo(SearchRssScreen(query, false))
    }

    fun onSourceSelected(source: Source) {
        val sourceId = source.id

        if (sourceId !in pendingSourceIds) {
            pendingSourceIds += sourceId
            // Drops any old override so the row shows InProcess from the pending set.
            sourceStates.remove(sourceId)
            updateItems(items.map { it.source }, true)

            val widgetIds = findWidgetIds(source)

            // A matching widget means the source is already added, so this selection removes it;
            // otherwise it creates one.
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor.removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        // Keeps the row at None even if the widget list still holds the removed
                        // widgets.
                        sourceStates[sourceId] = ImportState.None
                    }
                    .doOnError {
                        sourceStates.remove(sourceId)
                    }
                    .doAfterTerminate {
                        // Clearing here covers both completion and failure before the rows are
                        // rebuilt.
                        pendingSourceIds -= sourceId
                        updateItems(items.map { it.source }, true)
                    }
                    .compositeSubscribeCompletable()
            } else {
                widgetsInteractor.createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = ImportState.Added
                    }
                    .doOnError {
                        // Without an override, the row's state follows the widget list again.
                        sourceStates.remove(source.id)
                    }
                    .doAfterTerminate {
                        pendingSourceIds -= source.id

                        updateItems(items.map { it.source }, true)
                    }
                    .compositeSubscribeSingle({
                        viewState.showSuccessAddFeed()
                    })
            }
        }
    }

    /**
     * true rebuilds items from the given sources; false appends them to the rows already loaded.
     */
    private fun updateItems(sources: List<Source>, isStateUpdate: Boolean) {
        if (isStateUpdate) items.clear()

        items.addAll(
            sources.map { source ->
                val sourceId = source.id
                val prevState = sourceStates[sourceId]

                // Pending wins over a matching widget, which wins over None.
                val newState = when {
                    sourceId in pendingSourceIds -> ImportState.InProcess
                    findWidgetIds(source).isNotEmpty() -> ImportState.Added
                    else -> ImportState.None
                }

                // Example: after a create, the override is Added while the widget list lacks the
                // new widget, so the derived state is None and the row still shows Added. Once the
                // list includes the widget, both states are Added and the override is removed.
                val state = if (prevState != null) {
                    if (prevState == newState) {
                        sourceStates.remove(sourceId)

                        newState
                    } else {
                        prevState
                    }
                } else {
                    newState
                }

                return@map SourceItem(source, state, true)
            }
        )

        viewState.setItems(items)

        // Only shows the empty state; a non-empty list does not hide it here.
        if (items.isEmpty()) viewState.showEmptyResult()
    }

    override fun reset() {
        super.reset()

        // Clears the rows so the next load starts from an empty list.
        items.clear()
    }

    /**
     * For load errors, a captcha error opens its URL and an IO error hides the empty container;
     * other errors go to the base handler.
     */
    inner class ErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            when {
                error is GoogleCaptchaException -> openUrl(error.url)
                error is IOException -> viewState.hideEmptyContainer()
                else -> super.handleError(error)
            }
        }
    }
}
