/*
 * Shows a list of sources where each row can add or remove a widget for that source. Nothing loads
 * until the first widget list arrives. It then fetches the sources for the current widget ids, or,
 * if that lookup is empty, a first page of suggestions, while a search replaces the list with
 * filtered results. A single loading flag lets one load run at a time and keeps only the latest
 * deferred query. pendingSourceIds and sourceStates let rows show an in-progress or expected state
 * until the observed widgets agree.
 */
package com.bravebex.evry.presentation.sources.ai.sources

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

class AllSourcesListPresenter(
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AllSourcesListView>(errorHandler) {

    /**
     * Set by loadSources to true when the list is the fallback page. Search leaves it unchanged.
     * When true, rows are editable and clicks add or remove widgets instead of selecting one.
     */
    private var showingSuggestions = false
    private var total = 0
    private var loading = false
    /** Latest query received while a load was running; run once it ends. */
    private var pendingQuery: String? = null

    private var sources = mutableListOf<Source>()
    private var widgets = listOf<FeedDeck>()
    private val pendingSourceIds = mutableSetOf<String>()
    /**
     * Expected state after an add or remove finishes. It is kept so a row doesn't fall back to its
     * old state before observeWidgets delivers the changed widgets.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()

    /**
     * Only the first page of this size is ever requested here.
     */
    private var pageSize: Int = 5
    /**
     * Delays the initial load until widgets are known, because getWidgetIds and findWidgetIds read
     * them.
     */
    private var firstLoad: Boolean = true

    private fun resetList() {
        total = 0
        sources.clear()
        viewState.showItems(emptyList(), total = 0)
    }

    /**
     * Matches a page widget by URL for crawler sources and a feed widget by source id. Every match
     * is returned, so a removal deletes each widget tied to the source.
     */
    private fun findWidgetIds(source: Source): List<String> = widgets.mapNotNull {
        when {
            it is WidgetPage && source is CrawlerSource && it.url == source.crawlingUrl -> it.id
            it is WidgetFeed && it.source.id == source.id -> it.id
            else -> null
        }
    }

    private fun getWidgetIds() = widgets.getFeedIdsExcludingDefaults()

    private fun resetAndLoad() {
        resetList()
        loadSources()
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
            .withDefaults(schedulers)
            .subscribeObservable({
                widgets = it

                if (firstLoad) {
                    firstLoad = false
                    resetAndLoad()
                }

                // Later emissions don't reload; they only republish so row states are recomputed
                // against the new widgets.
                if (sources.isNotEmpty()) {
                    publishItems()
                }
            })
    }

    private fun loadSources() {
        loading = true
        // Cleared because the list is rebuilt, so states saved for old rows don't carry over.
        sourceStates.clear()
        pendingSourceIds.clear()

        sourceInteractor.getSourcesByIdList(getWidgetIds())
            .flatMap {
                // An empty lookup means no sources for the widgets, so the first suggestions page
                // is loaded with the flag true. Otherwise the whole list becomes one page whose
                // total is its size, with the flag false.
                if (it.isEmpty()) {
                    sourceInteractor.getSourcesPage(0, pageSize)
                        .map { loadPage ->
                            Pair(loadPage, true)
                        }
                } else {
                    Pair(
                        PagedData(
                            total = it.size,
                            items = it
                        ),
                        false
                    ).toSingle()
                }
            }
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showLoading()
            }
            .doOnError {
                // On error the list stays as it was, and the flag is cleared so a deferred query
                // can still run.
                loading = false
                runPendingQuery()
            }
            .subscribeSingle({ (page, suggestions) ->
                showingSuggestions = suggestions

                sources.addAll(page.items)
                total = page.total

                publishItems()

                loading = false
                runPendingQuery()
            })
    }

    private fun runPendingQuery() {
        val query = pendingQuery ?: return
        pendingQuery = null
        search(query)
    }

    private fun publishItems() {
        viewState.showItems(
            items = sources.map {
                val id = it.id
                val savedState = sourceStates[id]
                val actualState = when {
                    pendingSourceIds.contains(id) -> ImportState.InProcess
                    findWidgetIds(it).isNotEmpty() -> ImportState.Added
                    else -> ImportState.None
                }

                // A saved state is shown until the actual state matches it
                val state = when {
                    savedState == null -> actualState
                    // Example: after an add succeeds, the saved state is Added while the widgets
                    // still yield None, so Added is shown. Once the widget appears, both are Added
                    // and the entry is dropped.
                    savedState == actualState -> {
                        sourceStates.remove(id)
                        actualState
                    }
                    else -> savedState
                }

                SourceItem(
                    source = it,
                    state = state,
                    isEditable = showingSuggestions,
                )
            },
            total = total,
        )
    }

    /**
     * Deferred while any load is running. An empty query reloads the default list.
     */
    fun search(query: String) {
        // Only the newest query waiting for a load is kept; earlier ones are overwritten.
        if (loading) {
            pendingQuery = query
            return
        }

        loading = true
        pendingQuery = null

        if (query.isNotEmpty()) {
            sourceInteractor.searchSourcesIn(
                query = query,
                ids = getWidgetIds(),
                skip = 0,
                limit = pageSize
            )
                .withDefaults(schedulers)
                .doAfterTerminate {
                    loading = false
                    runPendingQuery()
                }
                .subscribeSingle({ page ->
                    resetList()
                    sources.addAll(page.items)
                    total = page.total
                    publishItems()

                    loading = false
                })
        } else {
            // loading is already true here, and loadSources sets it again.
            resetAndLoad()
        }
    }

    fun onSourceClicked(source: Source) {
        val id = source.id
        if (showingSuggestions) {
            // Ignores repeated clicks while an action on that source is running.
            if (pendingSourceIds.contains(id)) {
                return
            }

            pendingSourceIds.add(id)
            // Drops any earlier expected state so the row shows InProcess.
            sourceStates.remove(id)
            publishItems()

            val widgetIds = findWidgetIds(source)

            if (widgetIds.isNotEmpty()) {
                widgetsInteractor.removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        sourceStates[id] = ImportState.None
                    }
                    .doOnError {
                        sourceStates.remove(id)
                    }
                    .doAfterTerminate {
                        // Pending is cleared after the outcome is recorded, so publishItems shows
                        // the saved state.
                        pendingSourceIds.remove(id)
                        publishItems()
                    }
                    .subscribeCompletable()
            } else {
                widgetsInteractor.createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = ImportState.Added
                    }
                    .doOnError {
                        sourceStates.remove(source.id)
                    }
                    .doAfterTerminate {
                        pendingSourceIds.remove(source.id)
                        publishItems()
                    }
                    .subscribeSingle()
            }
        } else {
            // The click selects the widget found for the source id, and does nothing if none is
            // found.
            widgets.findFeedIdById(id)?.let {
                widgetsInteractor.selectWidget(it)
                    .withDefaults(schedulers)
                    .subscribeCompletable()
            }
        }
    }

    fun refresh() {
        // Unlike search, a refresh during a load is dropped, not deferred.
        if (!loading) {
            resetAndLoad()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // All loading starts from widget observation.
        observeWidgets()
    }
}
