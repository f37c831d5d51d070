/*
 * Pages through source domains that match a search query and shows the first source of each domain
 * with an import state. That state comes from the search results combined with the observed widget
 * list. requestSources appends a page, while publishItems rebuilds the whole list from domains,
 * pending clicks and stored states. observeWidgets republishes whenever the widgets change.
 * onSourceClicked removes the source's matching widgets if there are any, or otherwise creates
 * one, and shows the source as pending until the call ends.
 */
package com.bravebex.evry.presentation.sources.domains

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import source.state.ImportState
import source.state.SourceItem

class SourceDomainsPresenter(
        private val sourceInteractor: SourceInteractor,
        private val widgetsInteractor: WidgetsInteractor,
        private val schedulers: SchedulerProvider,
        errorHandler: ErrorHandler
) : BaseMoxyPresenter<SourceDomainsView>(errorHandler) {

    private var loading = false
    private var total = 0
    private var offset = 0
    private var domains = mutableListOf<SourceDomain>()
    private var widgets: List<FeedDeck> = emptyList()
    /**
     * Ids of sources whose click call is still running; publishItems shows them as InProcess.
     */
    private val pendingSourceIds = mutableSetOf<String>()
    /**
     * States stored when a click call finishes, kept until the widget list agrees with them.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()
    private var limit = 10
    private var searchQuery = ""

    private fun resetList() {
        offset = 0
        total = 0
        domains.clear()
        viewState.showSources(emptyList(), 0)
    }

    /**
     * Collects every page widget whose url equals a crawler source's crawlingUrl and every feed
     * widget whose source id matches; empty if none.
     */
    private fun findWidgetIds(source: Source): List<String> {
        return mutableListOf<String>().apply {
            for (widget in widgets) {
                val widgetId =
                        if (widget is WidgetPage && source is CrawlerSource && widget.url == source.crawlingUrl) {
                            widget.id
                        } else if (widget is WidgetFeed && widget.source.id == source.id) {
                            widget.id
                        } else null
                widgetId?.let { add(it) }
            }
        }
    }

    private fun reload() {
        resetList()
        requestSources()
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
                .withDefaults(schedulers)
                .compositeSubscribeObservable({
                    widgets = it
                    if (domains.isNotEmpty()) {
                        publishItems()
                    }
                })
    }

    private fun requestSources() {
        loading = true
        // A first-page request starts a new list, so click states from the old list are dropped.
        if (offset == 0) {
            sourceStates.clear()
            pendingSourceIds.clear()
        }
        // The request's offset and query are kept so that a response is applied only if neither
        // has changed since; results of a superseded search or a reset list are ignored.
        val offsetRequest = offset
        val queryRequest = searchQuery
        sourceInteractor.searchSourceDomains(searchQuery, offsetRequest, limit)
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.showLoadingIndicator() }
                .doOnError { if (offset == offsetRequest && searchQuery == queryRequest) loading = false }
                .compositeSubscribeSingle({ (newTotal, items) ->
                    if (offset == offsetRequest && searchQuery == queryRequest) {
                        // Offset advances by limit, not by the count returned: offset 0 with limit
                        // 10 makes the next request start at 10.
                        offset += limit
                        domains.addAll(items)
                        total = newTotal
                        publishItems()
                        loading = false
                    }
                })
    }

    private fun publishItems() {
        val items = domains.map {
            // Only a domain's first source is shown and used to look up its state.
            val id = it.sources[0].id
            SourceItem(
                    it.sources[0],
                    sourceStates[id].let { prevState ->
                        val currentState = when {
                            pendingSourceIds.contains(id) -> ImportState.InProcess
                            findWidgetIds(it.sources[0]).isNotEmpty() -> ImportState.Added
                            else -> ImportState.None
                        }
                        // A stored state wins until the computed state catches up with it
                        prevState?.let {
                            // For example, after a create succeeds the stored Added is shown even
                            // while widgets still lack it; once observeWidgets delivers the new
                            // widget, the computed Added matches and the entry is removed.
                            if (it == currentState) {
                                sourceStates.remove(id)
                                currentState
                            } else it
                        } ?: currentState
                    },
                    true
            )
        }
        viewState.showSources(items, total)
    }

    fun loadSourcesIfIdle() {
        // Prevents overlapping page requests; loading is cleared only by a response or error for
        // the current offset and query.
        if (!loading) requestSources()
    }

    fun setSearchQuery(query: String) {
        if (searchQuery != query) {
            searchQuery = query
            resetList()
            // An empty query leaves the list empty without a request.
            if (query.isNotEmpty()) requestSources()
        }
    }

    fun onSourceClicked(source: Source) {
        val id = source.id
        // A repeat click while a call for this source is running is ignored.
        if (!pendingSourceIds.contains(id)) {
            pendingSourceIds.add(id)
            // Drops any stored state so the item shows InProcess rather than an older result.
            sourceStates.remove(id)
            publishItems()
            val widgetIds = findWidgetIds(source)
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor.removeWidgets(widgetIds)
                        .withDefaults(schedulers)
                        .doOnComplete { sourceStates[id] = ImportState.None }
                        .doOnError { sourceStates.remove(id) }
                        .doAfterTerminate {
                            pendingSourceIds.remove(id)
                            publishItems()
                        }
                        .compositeSubscribeCompletable()
            } else {
                widgetsInteractor.createWidgetFromSource(source.title, source)
                        .withDefaults(schedulers)
                        .doOnSuccess { sourceStates[source.id] = ImportState.Added }
                        .doOnError { sourceStates.remove(source.id) }
                        .doAfterTerminate {
                            pendingSourceIds.remove(source.id)
                            publishItems()
                        }
                        .compositeSubscribeSingle()
            }
        }
    }

    fun reloadIfIdle() {
        if (!loading) reload()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Starts loading, then keeps the list in step with widget changes.
        reload()
        observeWidgets()
    }
}
