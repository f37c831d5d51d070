/*
 * Presenter for a search screen that turns query text into one of several searches, chosen by the
 * current SearchState: people profiles through the base class paging, feed sources, spaces,
 * suggestions mixed with browsing history, or an in-app web search whose pages get native ad slots
 * mixed in. Query text arrives through searchByObservable, which debounces it, resets the
 * accumulated results and calls setQueryText, which calls performSearch. performSearch is guarded
 * by the base loading flag, and each search clears that flag when its request ends. On first
 * attach the presenter subscribes to widget changes, ad offers and search engine changes, and
 * marks speech input as ready. Adding or removing feeds and spaces as widgets is tracked in
 * pending sets plus stored outcome maps, which are reconciled with the widget stream every time
 * the lists are redrawn.
 */
package com.bravebex.evry.presentation.search2

import ads.AdsMediationInteractor
import app.analytics.ActionTracker
import app.analytics.DelegatingActionTracker
import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import com.bravebex.evry.R
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getSearchAdsShiftIndex
import com.bravebex.evry.extensions.isBravebexSearchDisabled
import com.bravebex.evry.extensions.observeQueryTextChanges
import com.bravebex.evry.extensions.tryLaunch
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.googlesearch.NativeAdItem
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.googlesearch.SearchResultItem
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.navigation.LinkMenuDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SearchRssScreen
import com.bravebex.evry.navigation.SpaceListDestination
import com.bravebex.evry.navigation.SpeechRecognitionScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.achevements.congrats.UserMessageInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter.OnErrorConsumer
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListPresenter
import com.bravebex.evry.presentation.search2.speechrecognition.RecognitionResult
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.money.model.AdActionType
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import ads.NativeAdWrapper
import panel.PanelState
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import source.state.SourceItem
import source.state.ImportState
import useractivity.OfferActivityTracker

/**
 * The base people-list presenter supplies the loading flag, page index, total count, profile
 * results, appendPage and the compositeDisposable used throughout this class.
 */
class SearchPresenter(
    private val widgetsInteractor: WidgetsInteractor,
    private val sourceInteractor: SourceInteractor,
    private val suggestionsInteractor: SuggestionsInteractor,
    private val historyInteractor: BrowserHistoryInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val navigationPanelInteractor: NavigationPanelInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val settingsInteractor: SettingsInteractor,
    internal val clipboardInteractor: ClipboardInteractor,
    private val googleSearchInteractor: GoogleSearchService,
    private val offerInteractor: OfferInteractor,
    private val adsMediationInteractor: AdsMediationInteractor,
    private val userActivitiesInteractor: OfferActivityTracker,
    private val spacesInteractor: SpacesInteractor,
    private val actionTracker: ActionTracker,
    private val router: Router,
    private val context: Context,
    userProfileInteractor: UserProfileInteractor,
    profileInteractor: ProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    authInteractor: AuthBravebexInteractor,
    userMessageInteractor: UserMessageInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BasePeopleProfileListPresenter<SearchView2>(
    router,
    context,
    userProfileInteractor,
    screensInteractor,
    profileInteractor,
    remoteConfigFetcher,
    authInteractor,
    userMessageInteractor,
    settingsInteractor,
    schedulers,
    errorHandler,
) {

    companion object {
        /**
         * Page size for the feed and web searches; the web search offset is also derived from it.
         */
        private const val PageSize = 30
    }

    // Read when deciding whether the search tabs show; onQueryFocusChanged keeps it false in
    // Bravebex and AI search.
    private var queryFieldFocused = false
    // Records whether the latest ad offer emission was shown.
    private var hasAdOffer = false
    private var resultsOffset = 0
    // Set from outside through setSpeechPending. attachView consumes it once to open speech input,
    // and detachView clears it; it is also passed to the AI and Bravebex tabs.
    private var speechPending = false
    // The query-text subscription, kept so disposeRequest can remove it before a new one is
    // started.
    private var requestDisposable: Disposable? = null

    // Read once at construction, so later remote config changes do not affect this presenter.
    private val braveBexSearchDisabled: Boolean = remoteConfigFetcher.isBravebexSearchDisabled()

    // Feed results gathered across pages; its size is the offset for the next feed page.
    private val sourceDomains = ArrayList<SourceDomain>()
    // Web results and ad slots gathered across pages, in display order.
    private val searchResults = ArrayList<SearchItem>()
    // Set when a web page comes back empty; performSearch then stops asking for more pages.
    private var webResultsEnded = false
    // Space tags whose add or remove request is still running; further taps on them are ignored.
    private val pendingSpaceIds = LinkedHashSet<String>()
    // Outcome of a finished space toggle, kept until the widget stream shows the same state, so
    // the item does not flip back while widgets catch up.
    private val spaceStates = LinkedHashMap<String, SpaceItem.SpaceItemState>()
    // Source ids whose add or remove request is still running.
    private val pendingSourceIds = LinkedHashSet<String>()
    // Outcome of a finished source toggle, held in the same way as spaceStates.
    private val sourceStates = LinkedHashMap<String, ImportState>()
    // Toggled only by pauseSearch, resumeSearch and showSearchPanel, so each of them acts only on
    // a real change.
    private var isActive = true
    // Latest widget list from observeWidgets, used to decide whether a source or space is already
    // added.
    private var widgets: List<FeedDeck> = emptyList()
    private var spaces: List<Space> = emptyList()
    // Queries remembered by rememberQuery; historyIndex points at the newest entry.
    private var queryHistory: MutableList<String> = ArrayList()
    private var historyIndex: Int = -1
    // Offset passed to the web search. It starts at 1 and becomes currentPage * PageSize after
    // every page that returns results.
    private var pageNumber: Int = 1
    private var searchState: SearchState = SearchState.Idle

    // Error handler for the suggestion and history lists. It shows the content after the base
    // handling so the screen does not stay on the loading view.
    private val errorConsumer by lazy(LazyThreadSafetyMode.NONE) {
        object : OnErrorConsumer() {
            override fun onError(error: Throwable) {
                super.onError(error)
                viewState.showContent()
            }
        }
    }

    // Read lazily, once. Because it is compared with index % 5, only values 0 to 4 ever produce ad
    // slots.
    private val adsShiftIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getSearchAdsShiftIndex()
    }

    // Seeded with false. onFirstViewAttach pushes true, and a BehaviorSubject hands its latest
    // value to new subscribers, so speech input opened after that point starts at once.
    private val speechReadySubject = BehaviorSubject.create<Boolean>().apply {
        onNext(false)
    }

    private var query: String = ""

    // The web search's page counter is the list's page index.
    private var currentPage: Int
        get() = getPageIndex()
        set(value) = setPageIndex(value)

    // Lite browser mode shows no ads, as in the proxy search results.
    private val isAdsDisabled: Boolean
        get() = settingsInteractor.getBrowserMode().isLiteMode

    // Builds a feed list item from the first source of each domain, skipping domains that have no
    // sources. The state is computed from the pending set and the widgets. A stored outcome
    // overrides it until the two agree, and then the stored outcome is dropped. For example, after
    // an add finishes, the stored state is Added while the widgets may not hold the new widget
    // yet; the item keeps showing Added until a widget emission also gives Added.
    private fun updateSourceStates() {
        val sources = sourceDomains.mapNotNull { domain ->
            domain.sources.getOrNull(0)
        }
        val items = sources.map { source ->
            val id = source.id
            var state = sourceStates[id]
            val actualState = when {
                pendingSourceIds.contains(id) -> ImportState.InProcess
                findWidgetIdsForSource(source).isNotEmpty() -> ImportState.Added
                else -> ImportState.None
            }
            if (state != null) {
                // The stored state is dropped once the widgets confirm it
                if (state == actualState) {
                    sourceStates.remove(id)
                    state = actualState
                }
            } else {
                state = actualState
            }
            SourceItem(source, state, true)
        }
        // The total comes from the base count set by searchByFeeds, not from the number of items,
        // so paging can go past the loaded domains.
        viewState.setAdapterItems(items, SearchState.Feeds, getTotalCount())
    }

    // Works like updateSourceStates for spaces, matched by tag. A saved state is shown even on the
    // pass that drops it, and the total is simply the number of items.
    private fun updateSpaceStates() {
        val items = spaces.map { space ->
            val tag = space.tag
            val savedState = spaceStates[tag]
            var state = when {
                pendingSpaceIds.contains(tag) -> SpaceItem.SpaceItemState.LoadingState
                findWidgetIdsForSpace(space).isNotEmpty() -> SpaceItem.SpaceItemState.AddedState
                else -> SpaceItem.SpaceItemState.NotAddedState
            }
            if (savedState != null) {
                if (savedState == state) {
                    spaceStates.remove(tag)
                }
                state = savedState
            }
            SpaceItem(space, state)
        }
        viewState.setAdapterItems(items, SearchState.Spaces, items.size)
    }

    // Tells the user that recognition failed; confirming the dialog asks for speech input again,
    // which requests the microphone permission again.
    private fun onSpeechRecognitionFailed() {
        screensInteractor.showTextDialogue(
            titleTextId = R.string.flat_speech_recognition_error_title,
            messageTextId = R.string.flat_speech_recognition_error_description,
            positiveTextId = R.string.base_ok_title
        )
            .withDefaults(schedulers)
            .subscribeSingle(onSuccess = {
                promptSpeechInput()
            })
    }

    // The random request id ties the result back to this request. A success fills the query field,
    // a failure shows the error dialog, and any other result is ignored.
    internal fun onSpeechRecognize() {
        val requestId = UUID.randomUUID().toString()
        screensInteractor.openScreenForResult(requestId, SpeechRecognitionScreen(requestId, selectedSearchEngine()))
            .withDefaults(schedulers)
            .subscribeSingle(onSuccess = { result ->
                if (result is RecognitionResult.Success) {
                    viewState.setQuery(result.text)
                } else if (result is RecognitionResult.Failed) {
                    onSpeechRecognitionFailed()
                }
            })
    }

    private fun openUrl(url: String) {
        router.navigateTo(screensInteractor.createUrlScreen(url))
    }

    // Empty queries are neither logged nor remembered, but the URL is still opened.
    private fun searchAndOpenUrl(event: String, query: String, url: String) {
        if (query.isNotEmpty()) {
            logSearchEvent(event, query, url)
        }
        openUrl(url)
    }

    // The flag is cleared before subscribing, so a later attach does not open speech input a
    // second time; the subscription waits for the first true value.
    private fun openSpeechRecognitionIfNeeded() {
        if (speechPending) {
            speechPending = false
            speechReadySubject
                .distinctUntilChanged()
                .withDefaults(schedulers)
                .subscribeObservable(onNext = { isReady ->
                    if (isReady) {
                        promptSpeechInput()
                    }
                })
        }
    }

    // Clears the ad bind cache and all search state before leaving for the URL.
    private fun openUrlAndReset(url: String) {
        viewState.resetAdsBindCache()
        resetSearch()
        openUrl(url)
    }

    // Resets only the web search state, including both page counters; resetSearch also calls the
    // base version to clear profile results.
    override fun clearResults() {
        searchResults.clear()
        webResultsEnded = false
        pageNumber = 1
        currentPage = 1
    }

    // Returns every search mode to its first page: base results, error flag, web results, page
    // index, total, loading flag and gathered feed domains.
    private fun resetSearch() {
        super.clearResults()
        setHasError(false)
        clearResults()
        currentPage = 1
        resultsOffset = 0
        setTotalCount(0)
        setLoading(false)
        sourceDomains.clear()
    }

    // A page widget matches a crawler source by crawling URL, and a feed widget matches by source
    // id. Every match is returned so that toggling removes all of them.
    private fun findWidgetIdsForSource(source: Source): List<String> {
        val ids = mutableListOf<String>()
        widgets.forEach { widget ->
            val id = when {
                widget is WidgetPage && source is CrawlerSource && widget.url == source.crawlingUrl -> {
                    widget.id
                }
                widget is WidgetFeed && widget.source.id == source.id -> {
                    widget.id
                }
                else -> null
            }
            id?.let { ids.add(it) }
        }
        return ids
    }

    // The choice is saved in the background; errors are only printed.
    private fun saveSelectedSearchEngine(searchEngine: SearchEngine) {
        searchEngineInteractor.selectEngine(searchEngine)
            .withDefaults(schedulers)
            .subscribeCompletable(onError = Throwable::printStackTrace)
    }

    // A space widget matches when its title equals the space tag.
    private fun findWidgetIdsForSpace(space: Space): List<String> {
        val ids = mutableListOf<String>()
        widgets.forEach { widget ->
            val id = if (widget is WidgetSpace && widget.title == space.tag) {
                widget.id
            } else {
                null
            }
            id?.let { ids.add(it) }
        }
        return ids
    }

    // Logs and remembers non-empty queries before dispatching by engine.
    private fun searchCurrent(event: String, query: String, url: String) {
        if (query.isNotEmpty()) {
            logSearchEvent(event, query, url)
        }
        // AI and Bravebex engines search inside the app. Any other engine opens its own search
        // URL.
        when (selectedSearchEngine()) {
            is SearchEngine.AiSearchEngine -> {
                setSearchState(SearchState.AiSearch)
                searchByQuery(query)
            }

            is SearchEngine.BravebexEngine -> {
                setSearchState(SearchState.BravebexSearch)
                searchByQuery(query)
            }

            else -> openUrl(url)
        }
    }

    // Requests the next page from the current domain count. The reported total is stored before
    // the result reaches the main thread, and the list is redrawn even when the page is empty.
    private fun searchByFeeds(query: String) {
        viewState.showLoading()
        sourceInteractor.searchSourceDomains(query, sourceDomains.size, PageSize)
            .map { (total, domains) ->
                setTotalCount(total)
                domains
            }
            .withDefaults(schedulers)
            .doAfterTerminate {
                viewState.hideLoading()
                setLoading(false)
            }
            .subscribeSingle(onSuccess = { domains ->
                if (domains.isNotEmpty()) {
                    sourceDomains.addAll(domains)
                }
                updateSourceStates()
            })
    }

    // Browsing search history, mapped to list items.
    private fun getHistorySubList(): Single<List<BaseSearchItem.SearchItem>> {
        return historyInteractor.searchHistory
            .map(HistorySubListMapper)
    }

    // Read from the interactor on every call, so it always reflects the engine saved most
    // recently.
    private fun selectedSearchEngine(): SearchEngine {
        return searchEngineInteractor.defaultEngine()
    }

    private fun searchByQuery(query: String) {
        viewState.setVoiceSearchVisible(query.isEmpty())
        val trimmedQuery = query.trim()
        if (UrlUtils.isUrl(trimmedQuery)) {
            openUrlAndReset(trimmedQuery)
        } else if (UrlUtils.isUrlWithoutScheme(trimmedQuery)) {
            openUrlAndReset("http://$trimmedQuery")
        } else {
            searchByBravebexProxy(query)
        }
    }

    // Re-applying the current state also runs refresh, which resets and searches again. In Idle
    // the history is then shown, and the content view is used when there is no history.
    private fun hideSearchTabsAndShowDefault() {
        setSearchState(searchState)
        when (searchState) {
            is SearchState.People, is SearchState.Feeds -> viewState.showContent()
            is SearchState.Idle -> subscribeSingle(
                getHistorySubList().withDefaults(schedulers),
                { history ->
                    viewState.setAdapterItems(history, SearchState.Idle)
                    if (history.isEmpty()) {
                        viewState.showContent()
                    }
                },
                errorConsumer
            )
            else -> Unit
        }
    }

    // Clears earlier mediation ads, then asks for the page at pageNumber. The loading flag is
    // cleared on success and on error.
    private fun searchByBravebexProxy(query: String) {
        adsMediationInteractor.clear()
        viewState.showLoading()
        val single = googleSearchInteractor.searchWeb(query, pageNumber, PageSize)
            .withDefaults(schedulers)
            .doAfterTerminate {
                viewState.hideLoading()
                setLoading(false)
            }
        subscribeSingle(
            single,
            { results ->
                if (results.isNotEmpty()) {
                    // Worked example: on the first page pageNumber is 1 and currentPage 1; after
                    // results arrive pageNumber becomes 30 and currentPage 2, and the next page
                    // moves them to 60 and 3.
                    pageNumber = currentPage * PageSize
                    currentPage = currentPage + 1
                    viewState.setNothingFoundVisible(false)
                    val items = ArrayList<SearchItem>()
                    // Ids are the result index times the already increased page, and an ad slot
                    // takes the id of the result before it. With adsShiftIndex 2, ads follow
                    // results 2, 7, 12 and so on of each page.
                    results.forEachIndexed { index, result ->
                        items.add(SearchResultItem(id = index * currentPage, searchResult = result))
                        // An ad slot follows every fifth result, shifted by the remote config
                        if (!isAdsDisabled && index % 5 == adsShiftIndex) {
                            items.add(NativeAdItem(id = index * currentPage))
                        }
                    }
                    searchResults.addAll(items)
                    // The total is one more than the items held.
                    setTotalCount(searchResults.size + 1)
                    viewState.setAdapterItems(searchResults, SearchState.BravebexSearch, getTotalCount())
                } else {
                    // An empty page marks the end, so performSearch stops paging.
                    webResultsEnded = true
                    viewState.setNothingFoundVisible(true)
                    viewState.showContent()
                }
            },
            object : OnErrorConsumer() {
                override fun onError(error: Throwable) {
                    super.onError(error)
                    viewState.setNothingFoundVisible(true)
                }
            }
        )
    }

    // Repeated equal offers are skipped. An offer is shown only when ads are enabled; otherwise
    // the mediation placement is turned off and the offer hidden.
    private fun observeAdOffers() {
        offerInteractor.observeActiveOffer(OfferId.SearchListMediationOffer.offerId)
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .subscribeObservable(onNext = { wrapper ->
                val offer = wrapper.offer
                hasAdOffer = if (offer != null && !isAdsDisabled) {
                    viewState.showOffer(offer)
                    true
                } else {
                    adsMediationInteractor.updatePlacement(false)
                    viewState.hideOffer()
                    false
                }
            })
    }

    // The hint is read from the saved engine rather than the emitted value.
    private fun observeSearchEngine() {
        // Every engine emission, including the first, returns to Idle and clears the results
        // before the AI or Bravebex tab is opened.
        settingsInteractor.observeSearchEngine()
            .withDefaults(schedulers)
            .subscribeObservable(onNext = { searchEngine ->
                searchState = SearchState.Idle
                viewState.resetAdsBindCache()
                resetSearch()
                showSearchHint()
                if (searchEngine == SearchEngine.AiSearchEngine) {
                    openAiSearch()
                } else if (searchEngine == SearchEngine.BravebexEngine) {
                    openBravebexSearch()
                }
            })
    }

    // Feed items are redrawn only in the Feeds state, while space items are redrawn on every
    // widget emission.
    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
            .withDefaults(schedulers)
            .subscribeObservable(onNext = { widgets ->
                this.widgets = widgets
                if (searchState == SearchState.Feeds) {
                    updateSourceStates()
                }
                updateSpaceStates()
            })
    }

    // Replaces the space list instead of appending, so spaces have no paging.
    private fun searchBySpaces(query: String) {
        viewState.showLoading()
        spacesInteractor.searchSpaces(query)
            .withDefaults(schedulers)
            .doAfterTerminate {
                viewState.hideLoading()
                setLoading(false)
            }
            .subscribeSingle(onSuccess = { spaces ->
                this.spaces = spaces
                updateSpaceStates()
            })
    }

    // Engine suggestions come first and history follows; SuggestionsMapper then gets the query and
    // this presenter. Loading is shown when the chain is subscribed.
    private fun searchBySuggestions(query: String) {
        val suggestionsSingle: Single<List<BaseSearchItem>> =
            suggestionsInteractor.getSuggestions(query, selectedSearchEngine())
                .map(SuggestionsToItemsMapper)
        val single = suggestionsSingle
            .flatMap { suggestions ->
                getHistorySubList().map<List<BaseSearchItem>> { history -> suggestions + history }
            }
            .flatMap(SuggestionsMapper(query, this))
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showLoading()
            }
        subscribeSingle(
            single,
            { items ->
                viewState.setAdapterItems(items, SearchState.Idle)
                if (items.isEmpty()) {
                    viewState.showContent()
                }
            },
            errorConsumer
        )
    }

    // The hint text is the selected engine's title resource.
    private fun showSearchHint() {
        viewState.setTitle(context.getString(selectedSearchEngine().titleResId))
    }

    private fun enableSpeechReady() {
        speechReadySubject.onNext(true)
    }

    // Opens the AI tab with the current query and the speech flag, and always reports success.
    private fun openAiSearch(): Boolean {
        router.navigateToTab(TabScreens.AI_SEARCH(getQuery(), "", speechPending))
        return true
    }

    // Updates the tab and voice button visibility, then runs a non-empty query through the
    // selected engine, using the URL that resolveInput builds for it.
    internal fun handleTextSearch(query: String) {
        val hasQuery = query.isNotEmpty()
        viewState.setSearchTabsVisible(queryFieldFocused && hasQuery)
        viewState.setVoiceSearchVisible(!hasQuery)
        if (query.isNotEmpty()) {
            searchCurrent("search_open_text", query, searchEngineInteractor.resolveInput(query))
        }
    }

    private fun openBravebexSearch(): Boolean {
        if (!braveBexSearchDisabled) {
            // When remote config disables Bravebex search, nothing is opened and false is
            // returned.
            router.navigateToTab(TabScreens.BRAVEBEX_SEARCH(getQuery(), speechPending))
        }
        return !braveBexSearchDisabled
    }

    // Adds a non-empty query and leaves the index on the newest entry. The history record is
    // written for every call.
    private fun rememberQuery(query: String, url: String) {
        if (query.isNotEmpty()) {
            if (historyIndex >= 0 && historyIndex < queryHistory.size - 1) {
                queryHistory = queryHistory.subList(0, historyIndex)
            }
            queryHistory.add(query)
            historyIndex = queryHistory.size - 1
        }
        // The search history entry is written even when the query is empty.
        historyInteractor.createSearchHistory(url, query)
            .withDefaults(schedulers)
            .subscribeCompletable()
    }

    // The query is logged in lower case under "text".
    private fun logSearchEvent(event: String, query: String, url: String) {
        rememberQuery(query, url)
        DelegatingActionTracker.logAction(
            event,
            bundleOf("text" to query.lowercase())
        )
    }

    // Acts only when the panel was inactive; the loading indicator for sources is hidden unless
    // the query field has focus.
    fun showSearchPanel() {
        if (!isActive) {
            isActive = true
            viewState.hideKeyboard()
            if (!queryFieldFocused) {
                viewState.hideLoadingForSource()
            }
        }
    }

    // Engine choices are offered only in the Idle, AI and Bravebex states.
    fun showSearchEngines() {
        when (searchState) {
            SearchState.Idle, SearchState.AiSearch, SearchState.BravebexSearch -> {
                val (engines, selectedEngine) = searchEngineInteractor.engineOptions()
                viewState.setEngines(engines, selectedEngine)
            }
            else -> Unit
        }
    }

    // Toggles a feed: a source with widgets has them removed, otherwise a widget is created. A tap
    // while pending is ignored. The stored outcome is removed first so the item redraws as in
    // process. On success the expected outcome is stored; on error the stored state is removed, so
    // the item again follows the widgets. The pending flag is cleared and the list redrawn only
    // after either outcome has been stored.
    fun onSourceSelected(source: Source) {
        viewState.hideLoadingForSource()
        val sourceId = source.id
        if (pendingSourceIds.contains(sourceId)) return
        pendingSourceIds.add(sourceId)
        sourceStates.remove(sourceId)
        updateSourceStates()
        val widgetIds = findWidgetIdsForSource(source)
        if (widgetIds.isNotEmpty()) {
            widgetsInteractor.removeWidgets(widgetIds)
                .withDefaults(schedulers)
                .doOnComplete {
                    sourceStates[sourceId] = ImportState.None
                }
                .doOnError {
                    sourceStates.remove(sourceId)
                }
                .doAfterTerminate {
                    pendingSourceIds.remove(sourceId)
                    updateSourceStates()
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
                    updateSourceStates()
                }
                .subscribeSingle(onSuccess = {
                    viewState.showSuccessAddFeed()
                })
        }
    }

    override fun getQuery(): String {
        return query
    }

    // Opens the public space list for this space's tag.
    fun openSpaceItem(spaceItem: SpaceItem) {
        router.navigateTo(
            SpaceListDestination(
                "public",
                spaceItem.space.tag,
                false,
                true
            )
        )
    }

    fun onLoadMore() {
        performSearch()
    }

    fun openHome() {
        router.navigateTo(SearchRssScreen(getQuery(), false))
    }

    // Restores the state, engine and loaded ads on each attach, and clears the items when a query
    // is present. Speech input opens only if it was requested before the attach. People search is
    // made visible when the user has not given consent.
    override fun attachView(view: SearchView2?) {
        super.attachView(view)
        viewState.setSearchState(searchState, selectedSearchEngine())
        viewState.setItems(adsMediationInteractor.adWrappers)
        if (getQuery().isNotEmpty()) {
            viewState.clearItems()
        }
        openSpeechRecognitionIfNeeded()
        viewState.setPeopleSearchVisible(!settingsInteractor.hasUserConsent())
        showSearchHint()
    }

    // Asks for the microphone permission and opens recognition once it is granted. A denial is
    // only logged, and other errors go to the base handler.
    fun promptSpeechInput() {
        val completable = permissionsInteractor
            .requestPermissions(arrayOf("android.permission.RECORD_AUDIO"))
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
        subscribeCompletable(
            completable,
            { onSpeechRecognize() },
            object : OnErrorConsumer() {
                override fun onError(error: Throwable) {
                    if (error is PermissionsDeniedByUserException) {
                        FdLog.debug("SearchPresenter", "User didn't allow permissions")
                    } else {
                        super.onError(error)
                    }
                }
            }
        )
    }

    fun onEmptyResult() {}

    // Forced expands the search panel, and otherwise collapses it.
    fun setNavigationPanelSearch(forced: Boolean) {
        navigationPanelInteractor.setPanelState(
            when (forced) {
                true -> PanelState.SearchExpanded
                false -> PanelState.SearchCollapsed
            }
        )
    }

    // Cleared so that a later attach does not start speech input on its own.
    override fun detachView(view: SearchView2?) {
        speechPending = false
        super.detachView(view)
    }

    // Does nothing while a request is loading. Web search here only continues paging: with no
    // results yet or after the last page it just clears the flag, since the first web page comes
    // from searchByQuery. AI search loads nothing here.
    fun performSearch() {
        if (isLoading()) return
        setLoading(true)
        when (searchState) {
            is SearchState.People -> fetchPage()
            is SearchState.Feeds -> searchByFeeds(getQuery())
            is SearchState.Spaces -> searchBySpaces(getQuery())
            is SearchState.Idle -> searchBySuggestions(getQuery())
            is SearchState.BravebexSearch -> if (searchResults.isEmpty() || webResultsEnded) setLoading(false) else searchByBravebexProxy(getQuery())
            else -> Unit
        }
    }

    // The next profile page starts at the number of profiles already loaded.
    override fun fetchPage() {
        tryLaunch(viewState::showProgress, ::appendPage, defaultErrorHandler) {
            userProfileInteractor.searchUsersProfiles(
                UserRequestData(results.size, getQuery(), connectionType, pageSize)
            )
        }
    }

    // Removes the subscription from the container before disposing it, so the container does not
    // keep it.
    fun disposeRequest() {
        requestDisposable?.let {
            compositeDisposable.delete(it)
            it.dispose()
        }
        requestDisposable = null
    }

    // Forced expands the fullscreen panel, and otherwise collapses it.
    fun setNavigationPanelFullscreen(forced: Boolean) {
        navigationPanelInteractor.setPanelState(
            when (forced) {
                true -> PanelState.FullscreenExpanded
                false -> PanelState.FullscreenCollapsed
            }
        )
    }

    // Public so that the page callback object (SuccessHandlerFunction) can hand a page in.
    public override fun appendPage(pageResults: List<ProfileItem>) = super.appendPage(pageResults)

    // Profile pages use the base total count.
    override fun showResults(items: List<ProfileItem>) {
        viewState.setAdapterItems(items, SearchState.People, getTotalCount())
    }

    // Stores the query and searches when it is non-empty; an empty query restores the default list
    // for the current state instead.
    fun setQueryText(value: String) {
        this.query = value
        if (value.isNotEmpty()) {
            performSearch()
            viewState.setSearchTabsVisible(queryFieldFocused)
        } else {
            hideSearchTabsAndShowDefault()
        }
        viewState.setVoiceSearchVisible(value.isEmpty())
        updateRefreshEnabled()
    }

    fun initAdsMediation(offer: Offer) {
        // Loaded ads reach the view only while the placement is on; observeAdOffers turns it off.
        adsMediationInteractor.updatePlacement(true)
        adsMediationInteractor.init(offer, ::showNativeAds, ::trackAdAction)
    }

    // Replaces any earlier text subscription. The tab and voice button update on every change,
    // while searching waits until the text has been unchanged for 500 ms and differs from the last
    // value. Each search starts from reset results.
    fun searchByObservable(searchView: SearchView) {
        disposeRequest()
        compositeDisposable.add(
            searchView.observeQueryTextChanges(::handleTextSearch)
                .doOnNext { text ->
                    val hasQuery = text.isNotEmpty()
                    viewState.setSearchTabsVisible(queryFieldFocused && hasQuery)
                    viewState.setVoiceSearchVisible(!hasQuery)
                }
                .debounce(500L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .withDefaults(schedulers)
                .subscribeObservable(onNext = { text ->
                    resetSearch()
                    setQueryText(text)
                    if (text.isEmpty()) {
                        hideSearchTabsAndShowDefault()
                    }
                })
                .also { requestDisposable = it }
        )
    }

    // Records the ad action for the offer in the background.
    fun trackAdAction(adActionType: AdActionType, offer: Offer) {
        userActivitiesInteractor.trackAdAction(offer, adActionType)
            .withDefaults(schedulers)
            .subscribeCompletable()
    }

    fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        adsMediationInteractor.onNativeAdShown(nativeAd)
    }

    // Toggles a space widget exactly like onSourceSelected does for feeds, and also logs whether
    // the space was added or removed.
    fun onAddToHomeSpaceClicked(space: Space) {
        val spaceTag = space.tag
        if (pendingSpaceIds.contains(spaceTag)) return
        pendingSpaceIds.add(spaceTag)
        spaceStates.remove(spaceTag)
        updateSpaceStates()
        val widgetIds = findWidgetIdsForSpace(space)
        if (widgetIds.isNotEmpty()) {
            actionTracker.logAction("widget_space_delete")
            widgetsInteractor.removeWidgets(widgetIds)
                .withDefaults(schedulers)
                .doOnComplete {
                    spaceStates[spaceTag] = SpaceItem.SpaceItemState.NotAddedState
                }
                .doOnError {
                    spaceStates.remove(spaceTag)
                }
                .doAfterTerminate {
                    pendingSpaceIds.remove(spaceTag)
                    updateSpaceStates()
                }
                .subscribeCompletable()
        } else {
            actionTracker.logAction("widget_space_add")
            widgetsInteractor.createWidgetFromSpace(space)
                .withDefaults(schedulers)
                .doOnSuccess {
                    spaceStates[space.tag] = SpaceItem.SpaceItemState.AddedState
                }
                .doOnError {
                    spaceStates.remove(space.tag)
                }
                .doAfterTerminate {
                    pendingSpaceIds.remove(space.tag)
                    updateSpaceStates()
                }
                .subscribeSingle()
        }
    }

    fun setSpeechPending(pending: Boolean) {
        speechPending = pending
    }

    // Replaces the view's ad list with the loaded wrappers.
    fun showNativeAds(nativeAdWrappers: List<NativeAdWrapper>) {
        viewState.setItems(nativeAdWrappers)
    }

    // Opens the URL from buildSearchUrl for the current query, logging it when the query is
    // non-empty.
    fun openImagesSearch() {
        searchAndOpenUrl(
            "search_open_images",
            getQuery(),
            searchEngineInteractor.buildSearchUrl(getQuery())
        )
    }

    // The list reloads only after the delete succeeds.
    fun onDeleteItemClicked(item: BaseSearchItem) {
        historyInteractor.deleteSearchHistory(item.id)
            .withDefaults(schedulers)
            .subscribeCompletable(onSuccess = {
                refresh()
            })
    }

    // Shows the empty state and reloads only when there is no query.
    fun showHintIfEmpty() {
        if (TextUtils.isEmpty(getQuery())) {
            viewState.showEmptyState()
            refresh()
        }
    }

    // Clears all subscriptions before the base teardown.
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    fun resumeSearch() {
        if (!isActive) {
            isActive = true
            viewState.hideKeyboard()
        }
    }

    // The engine observer is subscribed last. Its first emission resets the search and may open
    // the AI or Bravebex tab at once.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeWidgets()
        enableSpeechReady()
        observeAdOffers()
        observeSearchEngine()
    }

    // Invalid URLs are ignored; the menu result is not used.
    fun openLinkMenu(url: String) {
        if (URLUtil.isValidUrl(url)) {
            val requestId = UUID.randomUUID().toString()
            screensInteractor.openScreenForResult(requestId, LinkMenuDialogScreen(url, false, requestId, false, 0))
                .withDefaults(schedulers)
                .subscribeSingle()
        }
    }

    // Opens the URL from buildSuggestionUrl for the current query, logging it when the query is
    // non-empty.
    fun openVideoSearch() {
        searchAndOpenUrl(
            "search_open_video",
            getQuery(),
            searchEngineInteractor.buildSuggestionUrl(getQuery())
        )
    }

    fun openUrlDirect(url: String) {
        openUrl(url)
    }

    // Saves the engine in the background. Leaving web search for an external engine returns to
    // Idle and navigates to the Bravebex tab unless remote config disables it. The state is then
    // re-applied, which refreshes the list.
    fun onSearchEngineChanged(searchEngine: SearchEngine) {
        saveSelectedSearchEngine(searchEngine)
        if (searchState is SearchState.BravebexSearch &&
            searchEngine !is SearchEngine.AiSearchEngine &&
            searchEngine !is SearchEngine.BravebexEngine
        ) {
            searchState = SearchState.Idle
            openBravebexSearch()
        }
        setSearchState(searchState)
    }

    // Logs the item type, then searches in-app for the AI and Bravebex engines. Clipboard items
    // search by URL and other items by text, while any other engine opens the item URL through
    // resolveInput.
    fun onSuggestionClicked(item: BaseSearchItem) {
        when (item.type) {
            SearchItemType.Query2 -> {
                DelegatingActionTracker.logAction(
                    "search_open_suggestion",
                    bundleOf("text" to item.text.lowercase())
                )
            }

            SearchItemType.History -> {
                DelegatingActionTracker.logAction("search_open_history")
            }

            SearchItemType.Suggestion2 -> {
                DelegatingActionTracker.logAction("search_open_from_clipboard")
            }

            else -> Unit
        }
        when (selectedSearchEngine()) {
            is SearchEngine.AiSearchEngine -> {
                searchState = SearchState.AiSearch
                clearResults()
                setSearchState(searchState)
                searchByQuery(if (item.type == SearchItemType.Suggestion2) item.url else item.text)
            }

            is SearchEngine.BravebexEngine -> {
                searchState = SearchState.BravebexSearch
                clearResults()
                setSearchState(searchState)
                searchByQuery(if (item.type == SearchItemType.Suggestion2) item.url else item.text)
            }

            else -> openUrl(searchEngineInteractor.resolveInput(item.url))
        }
    }

    // Besides storing the state, this pushes it and the ads to the view and refreshes, so every
    // call resets and searches again.
    fun setSearchState(searchState: SearchState) {
        this.searchState = searchState
        viewState.setSearchState(searchState, selectedSearchEngine())
        viewState.setItems(adsMediationInteractor.adWrappers)
        refresh()
    }

    fun onQueryFocusChanged(queryFieldHasFocus: Boolean) {
        val state = searchState
        // The stored focus flag stays false in Bravebex and AI search even with focus. The
        // progress indicator below uses the raw focus.
        queryFieldFocused = queryFieldHasFocus && state !is SearchState.BravebexSearch &&
                state !is SearchState.AiSearch
        val hasQuery = getQuery().isNotEmpty()
        viewState.setSearchTabsVisible(queryFieldHasFocus && hasQuery)
        viewState.setVoiceSearchVisible(!hasQuery)
    }

    fun onCloseClicked() {
        router.backTo(screensInteractor.mainScreen())
    }

    // Starts over from the first page of the current state.
    override fun refresh() {
        resetSearch()
        performSearch()
    }

    // Hides the panels only when the presenter was active.
    fun pauseSearch() {
        if (isActive) {
            isActive = false
            viewState.hidePanels()
        }
    }
}
