/*
 * Lists topic sources for the view: the sources fetched for the current non-default widget feed
 * ids, or, when there are none, a suggested first page of the "topics" category shown in selection
 * mode. Widget emissions trigger the first load and re-render states afterwards. Loads and
 * searches share one loading flag, and a query arriving mid-load waits in pendingQuery until the
 * load ends. In selection mode a click removes the source's widgets or creates one, with
 * pendingSourceIds marking it in progress and sourceStates holding the result until the widget
 * list agrees. Outside selection mode a click only selects the matching widget.
 */
package com.bravebex.evry.presentation.sources.ai.topics

import app.core.scheduling.SchedulerProvider
import app.feed.findFeedIdById
import app.feed.getFeedIdsExcludingDefaults
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import paging.PagedData
import source.state.ImportState
import source.state.SourceItem

class TopicSourcesListPresenter(
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<TopicSourcesView>(errorHandler) {
    /**
     * Set while a load or search runs; searchSources defers queries and refreshIfIdle skips while
     * it is true.
     */
    private var loading = false
    /**
     * True only when the list is the suggested category page; it makes items editable and enables
     * the add/remove branch of onSourceClicked.
     */
    private var selectionMode = false
    private var total = 0
    /**
     * Grows by pageSize per accepted load; a load whose captured value no longer matches is
     * discarded.
     */
    private var offset = 0
    private val sources = mutableListOf<Source>()
    private var widgets: List<FeedDeck> = emptyList()
    /**
     * Sources with an add or remove call in flight; they render as InProcess and repeat clicks on
     * them are ignored.
     */
    private val pendingSourceIds = linkedSetOf<String>()
    /**
     * Outcome of a finished add or remove, kept until the observed widgets produce the same state.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()
    private var pageSize = 5
    /**
     * The first load waits for the first widget emission, so sources are matched against a known
     * widget list.
     */
    private var initialLoad = true
    /** Latest query that arrived while a load was running; applied once it ends. */
    private var pendingQuery: String? = null

    private fun runPendingSearch() {
        val query = pendingQuery ?: return
        pendingQuery = null
        searchSources(query)
    }

    private fun clearSources() {
        total = 0
        sources.clear()
        viewState.showSources(items = emptyList(), total = 0)
    }

    /**
     * A page widget matches a crawler source by URL, a feed widget by source id; an empty result
     * means the source has no widget.
     */
    private fun findWidgetIds(source: Source): List<String> {
        return widgets.mapNotNull { widget ->
            when {
                widget is WidgetPage &&
                    source is CrawlerSource &&
                    widget.url == source.crawlingUrl -> widget.id
                widget is WidgetFeed && widget.source.id == source.id -> widget.id
                else -> null
            }
        }
    }

    private fun collectWidgetIds() = widgets.getFeedIdsExcludingDefaults()

    private fun reloadSources() {
        clearSources()
        loadSources()
    }

    /**
     * Every emission re-renders, so item states follow widget changes made here or elsewhere.
     */
    private fun observeWidgets() {
        compositeSubscribeObservable(
            source = widgetsInteractor.observeWidgetSources().withDefaults(schedulers),
            onNext = { widgetList ->
                widgets = widgetList
                if (initialLoad) {
                    initialLoad = false
                    reloadSources()
                }

                if (sources.isNotEmpty()) {
                    renderSources()
                }
            },
        )
    }

    private fun loadSources() {
        loading = true
        // Any add or remove still in flight then only records its outcome and re-renders.
        sourceStates.clear()
        pendingSourceIds.clear()

        // Captured so onSuccess can detect that another load advanced offset meanwhile.
        val currentOffset = offset
        compositeSubscribeSingle(
            source = sourceInteractor.getSources(collectWidgetIds())
                .flatMap { selectedSources ->
                    if (selectedSources.isEmpty()) {
                        // Nothing selected: fetch the first page of suggestions; the true flag
                        // switches on selection mode.
                        sourceInteractor.getSourcesByCategoryPage(
                            categoryId = "topics",
                            page = 0,
                            perPage = pageSize
                        ).map { suggestedPage ->
                            suggestedPage to true
                        }
                    } else {
                        (
                            PagedData(
                                total = selectedSources.size,
                                items = selectedSources
                            ) to false
                            ).toSingle()
                    }
                }
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.showLoading() }
                .doOnError {
                    // On failure the flag is released and any deferred query runs; success does
                    // the same in onSuccess.
                    loading = false
                    runPendingSearch()
                },
            onSuccess = { (sourcesPage, isSuggestedPage) ->
                selectionMode = isSuggestedPage
                // Skip a response whose request was superseded
                if (offset != currentOffset) return@compositeSubscribeSingle

                offset += pageSize
                sources.addAll(sourcesPage.itemList)
                total = sourcesPage.totalCount

                renderSources()

                loading = false
                runPendingSearch()
            }
        )
    }

    private fun renderSources() {
        viewState.showSources(
            items = sources.map { source ->
                val sourceId = source.id
                // Stored outcomes win over the widget-derived state until both agree.
                val previousState = sourceStates[sourceId]
                val newState = when {
                    sourceId in pendingSourceIds -> ImportState.InProcess
                    findWidgetIds(source).isNotEmpty() -> ImportState.Added
                    else -> ImportState.None
                }
                // Example: after a create succeeds, Added is stored while widgets still yield
                // None, so Added shows; once the widget list contains the source, newState is
                // Added too and the entry is dropped.
                val state = when {
                    previousState == null -> newState
                    previousState == newState -> {
                        sourceStates.remove(sourceId)
                        newState
                    }

                    else -> previousState
                }
                SourceItem(
                    source = source,
                    state = state,
                    isEditable = selectionMode
                )
            },
            total = total
        )
    }

    /**
     * A non-empty query replaces the list with up to pageSize matches in "topics" among widget
     * ids; an empty query reloads the normal list.
     */
    fun searchSources(query: String) {
        // Example: typing "a" then "ab" during a load keeps only "ab", which runs when the load
        // ends.
        if (loading) {
            pendingQuery = query
            return
        }
        loading = true
        pendingQuery = null

        if (query.isNotEmpty()) {
            compositeSubscribeSingle(
                source = sourceInteractor.searchSourcesByIds(
                    query = query,
                    ids = collectWidgetIds(),
                    category = "topics",
                    skip = 0,
                    limit = pageSize
                )
                    .withDefaults(schedulers)
                    .doAfterTerminate {
                        // Runs after success or error, so a deferred query is never stranded.
                        loading = false
                        runPendingSearch()
                    },
                onSuccess = { fetchedSources ->
                    clearSources()
                    sources.addAll(fetchedSources.itemList)
                    total = fetchedSources.totalCount

                    renderSources()
                    loading = false
                }
            )
        } else {
            reloadSources()
        }
    }

    /**
     * Selection mode toggles the source's widget; otherwise the click opens its existing widget.
     */
    fun onSourceClicked(source: Source) {
        val sourceId = source.id

        if (selectionMode) {
            // Ignores repeated clicks while the first call is running.
            if (sourceId in pendingSourceIds) return
            pendingSourceIds += sourceId
            // A stale stored outcome would otherwise override the InProcess state in
            // renderSources.
            sourceStates.remove(sourceId)
            renderSources()

            val widgetIds = findWidgetIds(source)
            // Any matching widget means the source is added, so all matches are removed; otherwise
            // one widget is created under the source title.
            if (widgetIds.isNotEmpty()) {
                compositeSubscribeCompletable(
                    source = widgetsInteractor.removeWidgets(widgetIds)
                        .withDefaults(schedulers)
                        .doOnComplete {
                            sourceStates[sourceId] = ImportState.None
                        }
                        .doOnError {
                            sourceStates.remove(sourceId)
                        }
                        .doAfterTerminate {
                            pendingSourceIds -= sourceId
                            renderSources()
                        },
                )
            } else {
                compositeSubscribeSingle(
                    source = widgetsInteractor.createWidgetFromSource(source.title, source)
                        .withDefaults(schedulers)
                        .doOnSuccess {
                            sourceStates[source.id] = ImportState.Added
                        }
                        .doOnError {
                            sourceStates.remove(source.id)
                        }
                        .doAfterTerminate {
                            pendingSourceIds -= source.id
                            renderSources()
                        },
                )
            }
        } else {
            // With no widget for this id the click does nothing.
            val widgetId = widgets.findFeedIdById(sourceId) ?: return
            compositeSubscribeCompletable(
                source = widgetsInteractor.selectWidget(widgetId)
                    .withDefaults(schedulers),
            )
        }
    }

    /**
     * Skipped during a load so the running request is not raced by a second one.
     */
    fun refreshIfIdle() {
        if (!loading) {
            reloadSources()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Starting here makes the first widget emission trigger the initial load.
        observeWidgets()
    }
}
