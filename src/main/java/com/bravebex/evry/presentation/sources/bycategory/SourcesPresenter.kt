/*
 * Lists the sources of one category page by page, marks each with an import state derived from the
 * current widget list, and lets a tap add or remove that source's widget. Widget observation
 * starts on first view attach, and the first widget list sets widgetIds and fires the first page
 * request, so categoryId must be assigned before then because requestSources reads it. Each page
 * is requested at offset sources.size and appended, so a search clears the list first. Per-source
 * transient states live in loadingSourceIds and sourceStates and are merged with the
 * widget-derived state at render time.
 */
package com.bravebex.evry.presentation.sources.bycategory

import androidx.appcompat.widget.SearchView
import app.core.scheduling.SchedulerProvider
import app.feed.getFeedIdsExcludingDefaults
import com.bravebex.evry.extensions.observeQueryTextChanges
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
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import routing.Router
import source.state.ImportState
import source.state.SourceItem
import java.util.concurrent.TimeUnit

class SourcesPresenter(
    private var router: Router,
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SourcesView>(errorHandler) {
    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }

    /**
     * Lets only the first widget emission trigger the initial page request; later emissions just
     * re-render.
     */
    private var firstLoad: Boolean = true
    private var query: String = ""
    private var searchDisposable: Disposable? = null
    private var sourcesDisposable: Disposable? = null
    /**
     * Set by loadMore and the first load and cleared after any request terminates; onSearch and
     * reload do not set it.
     */
    private var requestInProgress: Boolean = false
    private var widgetIds: List<String> = listOf()

    private var widgets: List<FeedDeck> = listOf()
    /**
     * Holds the total returned by the last response, which is passed to the view as the total, not
     * a page index.
     */
    private var page: Int = 0
    private var pageSize: Int = DEFAULT_PAGE_SIZE
    private val sources: MutableList<Source> = mutableListOf()
    /**
     * Ids of sources whose add or remove request is still running; while present, the row renders
     * as InProcess.
     */
    private val loadingSourceIds: MutableSet<String> = mutableSetOf()
    /**
     * State recorded when an add or remove finished, shown in place of the widget-derived state
     * until the two agree.
     */
    private val sourceStates: MutableMap<String, ImportState> = mutableMapOf()
    lateinit var categoryId: String

    private fun observeWidgets() {
        widgetsInteractor
            .observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ widgetList ->
                widgets = widgetList
                renderSources()
                // The first widget list also starts the first page request
                if (firstLoad) {
                    firstLoad = false
                    requestInProgress = true
                    widgetIds = widgetList.getFeedIdsExcludingDefaults()
                    requestSources()
                }
            })
    }

    private fun onSearch(query: String) {
        this.query = query
        // The offset is sources.size, so the list must be emptied first or the new query would
        // start past its first results. A page still loading for the old query is dropped.
        sourcesDisposable?.dispose()
        sources.clear()
        page = 0
        requestSources()
    }

    private fun requestSources() {
        sourcesDisposable = Single
            .fromCallable { categoryId }
            .flatMap {
                // This id selects searchSourcesFiltered, which is given no category id, instead of
                // the per-category search.
                if (it == "all_ai_sources") {
                    sourceInteractor.searchSourcesFiltered(widgetIds, query, sources.size, pageSize)
                } else {
                    sourceInteractor.searchSourcesInCategory(
                        widgetIds,
                        categoryId,
                        query,
                        sources.size,
                        pageSize
                    )
                }
            }
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { requestInProgress = false }
            .compositeSubscribeSingle({
                page = it.total
                sources.addAll(it.items)
                renderSources()
            })
    }

    /**
     * When sources is empty nothing is sent to the view, so it keeps showing whatever it last
     * received.
     */
    private fun renderSources() {
        if (sources.isNotEmpty()) {
            viewState.showSources(
                sources.map { source ->
                    val sourceId = source.id
                    val state = sourceStates[sourceId]
                    // Example: after an add succeeds, sourceStates holds Added while widgets still
                    // lack it, so newState is None and Added is shown; once the widget list
                    // contains it, both are Added and the stored entry is dropped.
                    val newState = when {
                        loadingSourceIds.contains(sourceId) -> ImportState.InProcess
                        findWidgetIds(source).isNotEmpty() -> ImportState.Added
                        else -> ImportState.None
                    }
                    // A state stored by a finished request is kept until the widgets catch up with it
                    if (state == newState) {
                        sourceStates.remove(sourceId)
                    }
                    SourceItem(source, state ?: newState, true)
                },
                page
            )
        }
    }

    /**
     * Removing from compositeDisposable before disposing keeps the composite from holding the old
     * subscription; with no active search only the field is cleared.
     */
    fun cancelSearch() {
        searchDisposable?.let {
            compositeDisposable.remove(it)
            it.dispose()
        }
        searchDisposable = null
    }

    /**
     * Ignored while a request runs, so the same offset is not fetched twice and a page is not
     * appended twice.
     */
    fun loadMore() {
        if (!requestInProgress) {
            requestInProgress = true
            requestSources()
        }
    }

    /**
     * Page widgets match crawler sources by crawling URL, and feed widgets match by source id;
     * several widgets can match one source.
     */
    private fun findWidgetIds(source: Source): List<String> {
        return widgets.mapNotNull {
            when {
                it is WidgetPage && source is CrawlerSource && it.url == source.crawlingUrl -> it.id
                it is WidgetFeed && it.source.id == source.id -> it.id
                else -> null
            }
        }
    }

    /**
     * A tap toggles the source: if any matching widget exists all of them are removed, otherwise
     * one widget is created. Taps during a running request for that source are ignored.
     */
    fun onSourceClicked(source: Source) {
        val sourceId = source.id
        if (!loadingSourceIds.contains(sourceId)) {
            loadingSourceIds.add(sourceId)
            // Dropping the stored state lets the row show InProcess right away instead of the
            // previous result.
            sourceStates.remove(sourceId)
            renderSources()

            val feedIds = findWidgetIds(source)
            if (feedIds.isNotEmpty()) {
                widgetsInteractor
                    .removeWidgets(feedIds)
                    .withDefaults(schedulers)
                    .doOnComplete { sourceStates[sourceId] = ImportState.None }
                    .doOnError { sourceStates.remove(sourceId) }
                    .doAfterTerminate {
                        loadingSourceIds.remove(sourceId)
                        renderSources()
                    }
                    .compositeSubscribeCompletable()
            } else {
                widgetsInteractor
                    .createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess { sourceStates[source.id] = ImportState.Added }
                    .doOnError { sourceStates.remove(source.id) }
                    .doAfterTerminate {
                        loadingSourceIds.remove(source.id)
                        renderSources()
                    }
                    .compositeSubscribeSingle()
            }
        }
    }

    /**
     * Requests at the current offset without clearing the list, so the response is appended to the
     * loaded sources.
     */
    fun reload() {
        requestSources()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeWidgets()
    }

    /**
     * Any previous query subscription is cancelled first; query changes are debounced by 500 ms
     * and repeats are skipped before onSearch runs.
     */
    fun searchByObservable(searchView: SearchView) {
        cancelSearch()
        val subscription = searchView
            .observeQueryTextChanges(::onSearch)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(::onSearch)

        searchDisposable = subscription
        // Added to the composite so it is disposed with the presenter; searchDisposable is kept so
        // cancelSearch can stop it alone.
        compositeDisposable.add(subscription)
    }

    override fun onBackPressed() {
        router.exit()
    }
}
