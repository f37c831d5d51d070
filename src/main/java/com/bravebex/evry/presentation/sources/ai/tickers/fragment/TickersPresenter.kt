/*
 * Shows a paged list of common-stock instruments and lets the user add each one as a home widget.
 * Widget sources are observed first, and their first emission supplies the ticker symbols that
 * scope every search and starts the first page load. Each page is appended to a shared instrument
 * list. renderItems rebuilds the view items from that list together with the in-progress set, the
 * stored import states and the current widgets. Search text changes reset the list before
 * reloading, and isLoading keeps loadMore from starting a second page request while one is
 * pending.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.fragment

import androidx.appcompat.widget.SearchView
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.feed.findWidgetIdByPageUrl
import app.feed.getRoicQuoteSymbols
import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository
import com.bravebex.evry.extensions.observeQueryTextChanges
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.InvestInstrumentType
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import io.reactivex.disposables.Disposable
import source.state.ImportState
import tickers.TickerListView
import java.util.concurrent.TimeUnit

class TickersPresenter(
    private val router: Router,
    private val investInstrumentInteractor: InstrumentSearchRepository,
    private val widgetsInteractor: WidgetsInteractor,
    private val tickerInteractor: TickerService,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<TickerListView>(errorHandler) {

    /**
     * Kept apart from compositeDisposable so that cancelSearch can drop only the search
     * subscription.
     */
    private var searchDisposable: Disposable? = null

    private var isLoading: Boolean = false
    private var total: Int = 0
    private val instruments: MutableList<InvestInstrument> = mutableListOf()
    private var widgets: List<FeedDeck> = emptyList()
    /**
     * Keyed by the URL built from the ticker, not by the raw ticker.
     */
    private val inProgressTickers: MutableSet<String> = mutableSetOf()
    /**
     * A stored state here overrides the computed one in renderItems. Entries are removed on error,
     * or once they match the computed state.
     */
    private val importStates: MutableMap<String, ImportState> = mutableMapOf()

    private val pageSize: Int = 30
    private var query: String = ""
    private var tickers: List<String> = emptyList()
    /**
     * Makes the ticker scoping and the initial page load happen only on the first widget emission.
     */
    private var awaitingWidgets: Boolean = true

    override fun onFirstViewAttached() {
        router.close()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeWidgets()
    }

    fun cancelSearch() {
        searchDisposable?.let {
            compositeDisposable.remove(it)
            it.dispose()
        }

        searchDisposable = null
    }

    /**
     * The flag set here is cleared by renderItems after a page arrives, or by doOnError when the
     * request fails.
     */
    fun loadMore() {
        if (!isLoading) {
            isLoading = true

            getTickets()
        }
    }

    fun onAddToHomeClicked(item: InstrumentItem) {
        val url = InvestInstrument.roicUrlForTicker(item.instrument.ticker)
        // A second tap while the same item is being added returns early. Otherwise any stale
        // stored state is dropped, and the item re-renders as InProcess.
        if (url !in inProgressTickers) {
            inProgressTickers.add(url)
            importStates.remove(url)
            renderItems()
        } else {
            return
        }

        // A non-empty id means a matching widget is already in the list, so the widget is created
        // from social with that id. An empty id leads to creating a new page widget.
        val feedUrl = widgets.findWidgetIdByPageUrl(url)
        val instrument = item.instrument

        if (feedUrl.isNotEmpty()) {
            val request = widgetsInteractor.createWidgetFromSocial(feedUrl, url, instrument.image)

            request
                .withDefaults(schedulers)
                .doOnComplete {
                    importStates[url] = ImportState.None
                }
                .doOnError {
                    importStates.remove(url)
                }
                .doAfterTerminate {
                    inProgressTickers.remove(url)
                    renderItems()
                }
                .compositeSubscribeCompletable()
        } else {
            val request = widgetsInteractor.createPageWidget(instrument.name, url, instrument.image)

            request
                .withDefaults(schedulers)
                .doOnSuccess {
                    // Keeps the item shown as Added until observeWidgets delivers a list that
                    // contains the new widget.
                    importStates[url] = ImportState.Added
                    loadTickerRating(instrument.ticker)
                }
                .doOnError {
                    importStates.remove(url)
                }
                .doAfterTerminate {
                    inProgressTickers.remove(url)
                    renderItems()
                }
                .compositeSubscribeSingle()
        }
    }

    fun refresh() {
        getTickets()
    }

    fun searchByObservable(searchView: SearchView) {
        cancelSearch()

        // Query text is debounced by 500 ms, and a query equal to the previous one is skipped.
        val queryChangesObservable = searchView.observeQueryTextChanges { onSearch(it) }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()

        searchDisposable = queryChangesObservable
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ onSearch(it) })
        // Registering the subscription ties it to the presenter's lifetime, and cancelSearch can
        // still remove it on its own.
        searchDisposable?.let(compositeDisposable::add)
    }

    private fun getTickets() {
        // Paging is offset-based. With 30 instruments loaded, the next request skips 30 and asks
        // for 30 more.
        val request = investInstrumentInteractor.searchByTickers(
            type = InvestInstrumentType.COMMON_STOCK.key,
            query = query,
            skip = instruments.size,
            limit = pageSize,
            tickers = tickers
        )

        request.withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doOnError { isLoading = false }
            .compositeSubscribeSingle({
                // The response total is kept for the view, and the new items are appended after
                // the ones already loaded.
                total = it.total
                instruments.addAll(it.items)
                renderItems()
            })
    }

    private fun observeWidgets() {
        val request = widgetsInteractor.observeWidgetSources()

        request.withDefaults(schedulers)
            .compositeSubscribeObservable({
                widgets = it
                renderItems()
                if (awaitingWidgets) {
                    awaitingWidgets = false
                    // Set before getTickets so that a loadMore arriving meanwhile cannot start a
                    // duplicate first page.
                    isLoading = true
                    tickers = it.getRoicQuoteSymbols()
                    getTickets()
                }
            })
    }

    private fun onSearch(query: String) {
        this.query = query
        // Clearing the list resets skip to 0, so a new query starts from its first page.
        this.instruments.clear()
        total = 0

        getTickets()
    }

    private fun renderItems() {
        val instruments = instruments
        if (instruments.isNotEmpty()) {
            val items = instruments.map {
                val ticker = InvestInstrument.roicUrlForTicker(it.ticker)
                val prevState = importStates[ticker]
                val state = when {
                    // An add in progress takes precedence over an existing widget.
                    ticker in inProgressTickers -> ImportState.InProcess
                    widgets.findWidgetIdByPageUrl(ticker).isNotEmpty() -> ImportState.Added
                    else -> ImportState.None
                }

                // A stored state wins until the computed state catches up with it
                val importState = when {
                    prevState == null -> state
                    // Example: right after a page widget is added, the stored state is Added but
                    // the widgets lack it, so the computed state is None and Added is shown. Once
                    // the widgets include it, both states are Added and the entry is removed.
                    prevState == state -> {
                        importStates.remove(ticker)
                        state
                    }
                    else -> prevState
                }

                InstrumentItem(it, importState, true)
            }
            // isLoading is cleared on every render, with or without items, so loadMore is
            // unblocked once a page has arrived.
            isLoading = false

            viewState.showItems(items, total)
        } else {
            isLoading = false
            viewState.showItems(emptyList(), total)
        }
    }

    private fun loadTickerRating(ticker: String) {
        // The result is not used here; the call is only subscribed to.
        tickerInteractor
            .getTickerRating(ticker, needProcessing = false)
            .withDefaults(schedulers)
            .justSubscribeSingle()
    }
}
