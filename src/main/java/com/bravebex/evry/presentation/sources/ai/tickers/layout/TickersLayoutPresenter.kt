/*
 * Shows a ticker list whose items are marked as added, in process or not added, based on the
 * user's widgets. Widget updates come from an observed stream, and the first one loads the
 * instruments matching the widgets' quote symbols, or a few common stocks as suggestions when none
 * match. Searches replace the list and run one at a time through isSearching and pendingQuery, so
 * only the last query sent during a running search runs afterward. Tapping a suggestion creates a
 * widget, with its state tracked in pendingUrls and urlStates; tapping one of the user's own
 * tickers selects its page.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.layout

import routing.Router
import app.core.scheduling.SchedulerProvider
import app.feed.findPageIdByUrl
import app.feed.findWidgetIdByPageUrl
import app.feed.getRoicQuoteSymbols
import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.InvestInstrumentType
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import paging.PagedData
import source.state.ImportState
import tickers.TickerListView

class TickersLayoutPresenter(
    private val router: Router,
    private val investInstrumentInteractor: InstrumentSearchRepository,
    private val settingsInteractor: SettingsInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<TickerListView>(errorHandler) {

    /**
     * True when the list holds suggestions rather than the user's own tickers; it decides what a
     * tap on an item does.
     */
    private var isSuggested: Boolean = false
    private var isSearching: Boolean = false
    /** Latest query received while a search was running; run once it ends. */
    private var pendingQuery: String? = null
    private var instruments: List<InvestInstrument> = emptyList()
    private var widgets: List<FeedDeck> = emptyList()
    /**
     * Urls whose widget creation is still running; their items show InProcess and further taps on
     * them are ignored.
     */
    private val pendingUrls: MutableSet<String> = mutableSetOf()
    /**
     * States set locally when a create call ends, shown until the widget list reports the same
     * state.
     */
    private val urlStates: MutableMap<String, ImportState> = mutableMapOf()
    /**
     * Passed to the view as total; it starts at 5 and only a successful query search replaces it.
     */
    private var visibleCount: Int = 5
    private val searchLimit: Int = 5

    /**
     * Makes getTickets run only on the first widget emission.
     */
    private var isFirstLoad: Boolean = true

    private fun getWidgetUrls(): List<String> = widgets.getRoicQuoteSymbols()

    /**
     * Emits the instruments paired with a flag that is true when they are suggestions.
     */
    private fun getTickets() {
        investInstrumentInteractor
            .getByTickers(getWidgetUrls())
            .flatMap { userInstruments ->
                // Without own tickers, common stocks are offered as suggestions
                if (userInstruments.isEmpty()) {
                    investInstrumentInteractor
                        .search(
                            type = InvestInstrumentType.COMMON_STOCK.key,
                            query = "",
                            skip = 0,
                            limit = searchLimit,
                        )
                        .map { suggestedSources -> suggestedSources to true }
                } else {
                    // Wraps the user's own instruments as one page whose total is their count, so
                    // both branches emit the same pair shape.
                    Pair(PagedData(userInstruments.size, userInstruments), false).toSingle()
                }
            }
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate {
                // Ends a search started by onSearchByQuery with an empty query, then runs any
                // query that arrived meanwhile.
                isSearching = false
                runPendingQuery()
            }
            .compositeSubscribeSingle({ (tickets, isSuggested) ->
                this.isSuggested = isSuggested
                // The list may hold other instruments now, so local states and pending urls no
                // longer apply.
                urlStates.clear()
                pendingUrls.clear()

                // With a total of zero, the previously shown instruments stay.
                if (tickets.total > 0) {
                    instruments = tickets.items
                    updateItems()
                }
            })
    }

    private fun observeWidgets() {
        widgetsInteractor
            .observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ widgets ->
                this.widgets = widgets
                if (isFirstLoad) {
                    isFirstLoad = false
                    getTickets()
                }
                // Runs on every emission so item states follow the widget list; on the first
                // emission instruments may still be empty until getTickets returns.
                updateItems()
            })
    }

    private fun updateItems() {
        val wrappedItems = instruments.map {
            val url = InvestInstrument.roicUrlForTicker(it.ticker)
            // A running creation takes precedence over a widget already found for the url.
            val realState = when {
                pendingUrls.contains(url) -> ImportState.InProcess
                widgets.findWidgetIdByPageUrl(url).isNotEmpty() -> ImportState.Added
                else -> ImportState.None
            }

            // A locally set state is kept until the actual state matches it
            val state = urlStates[url].let { state ->
                if (state != null) {
                    // Example: after createPageWidget succeeds, urlStates holds Added while the
                    // widget stream still yields None, so Added is shown; once the stream reports
                    // Added, the entry is removed.
                    if (state == realState) {
                        urlStates.remove(url)
                        realState
                    } else {
                        state
                    }
                } else {
                    realState
                }
            }

            InstrumentItem(it, state, isSuggested)
        }

        viewState.showItems(wrappedItems, total = visibleCount)
        // Runs on every refresh, so the same icons may be saved more than once.
        saveAddedItems(wrappedItems)
    }

    private fun saveAddedItems(wrappedItems: List<InstrumentItem>) {
        wrappedItems
            .filter { it.state == ImportState.Added }
            .map { WidgetPageIcon(url = InvestInstrument.roicUrlForTicker(it.instrument.ticker), iconUrl = it.instrument.image) }
            .takeIf { it.isNotEmpty() }
            ?.let {
                settingsInteractor
                    .saveIcons(it)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable()
            }
    }

    fun onAddToHomeClicked(item: InstrumentItem) {
        val url = InvestInstrument.roicUrlForTicker(item.instrument.ticker)

        // Suggestions create a widget for the item; own tickers only select the existing page.
        if (isSuggested) {
            if (!pendingUrls.contains(url)) {
                pendingUrls.add(url)
                // Drops any stale local state so the item shows InProcess.
                urlStates.remove(url)
                updateItems()
            } else {
                // A repeated tap while the creation runs does nothing.
                return
            }
            val widgetId = widgets.findWidgetIdByPageUrl(url)

            // A non-empty id routes to createWidgetFromSocial, whose completion holds None locally
            // until the widget list reports None for the url.
            if (widgetId.isNotEmpty()) {
                widgetsInteractor
                    .createWidgetFromSocial(widgetId, url, item.instrument.image)
                    .withDefaults(schedulers)
                    .doOnComplete { urlStates[url] = ImportState.None }
                    .doOnError { urlStates.remove(url) }
                    .doAfterTerminate {
                        // Runs after success or failure, so the item always leaves InProcess.
                        pendingUrls.remove(url)
                        updateItems()
                    }
                    .compositeSubscribeCompletable()
            } else {
                widgetsInteractor
                    .createPageWidget(item.instrument.name, url, item.instrument.image)
                    .withDefaults(schedulers)
                    .doOnSuccess { urlStates[url] = ImportState.Added }
                    .doOnError { urlStates.remove(url) }
                    .doAfterTerminate {
                        pendingUrls.remove(url)
                        updateItems()
                    }
                    .compositeSubscribeSingle()
            }
        } else {
            // When no page matches the url, nothing happens.
            val pageId = widgets.findPageIdByUrl(url)
            if (pageId != null) {
                widgetsInteractor
                    .selectWidget(pageId)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable()
            }
        }
    }

    fun onSearchByQuery(query: String) {
        // Overlapping searches are deferred. For an empty query the flag is reset by getTickets
        // when it terminates.
        if (isSearching) {
            // A newer query overwrites an older one still waiting.
            pendingQuery = query
        } else {
            isSearching = true
            pendingQuery = null

            // A non-empty query searches common stocks, up to searchLimit, with the widget urls as
            // ids; an empty one reloads own tickers or suggestions.
            if (query.isNotEmpty()) {
                investInstrumentInteractor
                    .searchByIds(
                        type = InvestInstrumentType.COMMON_STOCK.key,
                        query = query,
                        skip = 0,
                        limit = searchLimit,
                        ids = getWidgetUrls(),
                    )
                    .withDefaults(schedulers)
                    .doAfterTerminate {
                        isSearching = false
                        runPendingQuery()
                    }
                    .compositeSubscribeSingle({ data ->
                        instruments = data.items
                        // The reported total, which may exceed the number of items returned.
                        visibleCount = data.total
                        updateItems()
                        isSearching = false
                    })
            } else {
                getTickets()
            }
        }
    }

    private fun runPendingQuery() {
        val query = pendingQuery ?: return
        // Cleared before the call, so the same query cannot run twice.
        pendingQuery = null
        onSearchByQuery(query)
    }

    fun refreshTickets() = getTickets()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeWidgets()
    }

    /**
     * Leaves the current screen through the router when this callback is invoked.
     */
    override fun onFirstViewAttached() {
        router.exit()
    }
}
