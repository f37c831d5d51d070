/*
 * Turns typed, spoken, clicked and clipboard input into either an opened URL tab or query text
 * shown in the field, and keeps a suggestion list filled for the current query. Typing flows
 * through searchByObservable: every change updates suggestion visibility at once, while a
 * debounced, deduplicated stream sets query and reloads suggestions. Those suggestions combine
 * engine results, the five latest history entries and, for an empty query, a clipboard item.
 * Submits go through searchAndTrack, which records history and analytics before searchQuery
 * chooses between opening a tab and showing text. viewAttachedSubject holds back a pending speech
 * prompt until onFirstViewAttach has finished setting up the view.
 */
package com.bravebex.evry.presentation.search2.proxysearch

import app.analytics.DelegatingActionTracker
import android.Manifest
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.isMoneyEnabled
import com.bravebex.evry.extensions.observeQueryTextChanges
import com.bravebex.evry.extensions.prepend
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.navigation.BravebexSearchTutorialScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpeechRecognitionScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.BaseSearchItem.SearchItem
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.evry.presentation.search2.speechrecognition.RecognitionResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class ProxySearchPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val historyInteractor: BrowserHistoryInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val suggestionsInteractor: SuggestionsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SearchProxyView>(errorHandler) {

    companion object {
        private const val TAG = "ProxySearchPresenter"
    }

    /**
     * When true at attachView, a single speech prompt is scheduled and the flag is cleared;
     * saveSelectedSearchEngine also forwards it to the search tab.
     */
    var speechPending: Boolean = false
    /**
     * The query-text subscription from searchByObservable, kept apart so a new SearchView replaces
     * the previous subscription instead of adding a second one.
     */
    private var speechDisposable: Disposable? = null
    private var queryFieldFocused: Boolean = false
    /**
     * Computed once on first read without synchronization, so later remote config changes are not
     * seen by this presenter.
     */
    private val isBraveBexMoneyEnabled by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isMoneyEnabled() }
    /**
     * Shared by every suggestion load in searchBySuggestions, so a bad connection there only
     * clears the field's focus.
     */
    private val errorConsumer by lazy(LazyThreadSafetyMode.NONE) {
        object : OnErrorConsumer() {
            /**
             * A bad connection clears the search field's focus instead of going through the default error handling.
             */
            override fun showBadConnection() {
                viewState.clearSearchFocus()
            }
        }
    }

    /**
     * Seeded with false so subscribers get a value immediately; onFirstViewAttach pushes true as
     * its last step.
     */
    private val viewAttachedSubject = BehaviorSubject.create<Boolean>().apply { onNext(false) }

    /**
     * Every assignment also syncs the view: suggestions are visible only while the query is empty,
     * e.g. "" shows them and "cat" hides them.
     */
    var query: String = ""
        set(value) {
            field = value
            viewState.setSuggestionsVisible(value.isEmpty())
        }

    /**
     * Submitted queries with a cursor; -1 means nothing has been stored yet.
     */
    private var queryHistory = mutableListOf<String>()
    private var queryHistoryIndex = -1

    /**
     * Read on each access, so a newly selected engine is used by the next suggestion or speech
     * request.
     */
    private val searchEngine: SearchEngine
        get() = searchEngineInteractor.defaultEngine

    /**
     * Builds a new Single on every access, taking the first five history entries; an entry with a
     * null or empty title shows its url instead.
     */
    private val historySubList: Single<List<SearchItem>>
        get() = historyInteractor.searchHistory
            .map { history ->
                history
                    .take(5)
                    .map {
                        SearchItem(
                            it.id,
                            it.title.takeIf { title -> !title.isNullOrEmpty() } ?: it.url,
                            it.url,
                            SearchItemType.History
                        )
                    }
            }

    private fun saveQueryToHistory(query: String, url: String) {
        if (query.isNotEmpty()) {
            // When the cursor is not on the last entry, the list is cut to the entries before the
            // cursor, e.g. size 4 with index 1 keeps one entry, then the new query makes size 2
            // and index 1.
            if (queryHistoryIndex in 0 until queryHistory.size - 1) {
                queryHistory = queryHistory.subList(0, queryHistoryIndex)
            }

            queryHistory.add(query)
            queryHistoryIndex = queryHistory.size - 1
        }

        // The persistent entry is written whether or not the query was empty, as a fire-and-forget
        // Completable.
        historyInteractor.createSearchHistory(url, query)
            .withDefaults(schedulers)
            .justSubscribeCompletable()
    }

    private fun trackSearchEvent(event: String, query: String, url: String) {
        saveQueryToHistory(query, url)
        DelegatingActionTracker.logAction(event, bundleOf("text" to query.lowercase()))
    }

    /**
     * An empty submit only shows suggestions; a non-empty one resolves a URL that is used for
     * history, while searchQuery still gets the raw text.
     */
    private fun onQueryTextSubmit(query: String) {
        val hasValue = query.isNotEmpty()
        viewState.setSuggestionsVisible(!hasValue)

        if (hasValue) {
            val searchUrl = searchEngineInteractor.resolveInput(query)
            searchAndTrack("search_open_text", query, searchUrl)
        }
    }

    /**
     * When the dialog's Single succeeds, promptSpeechInput runs again, starting from the
     * permission request.
     */
    private fun onSpeechRecognitionFailed() {
        screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_speech_recognition_error_title,
            messageTextId = StringResourceIds.flat_speech_recognition_error_description,
            positiveTextId = StringResourceIds.base_ok_title
        )
            .withDefaults(schedulers)
            .compositeSubscribeSingle({ promptSpeechInput() })
    }

    private fun onSpeechRecognize() {
        // The random key ties the recognition result to this request only.
        val requestKey = UUID.randomUUID().toString()

        // A successful result only puts the recognized text into the field; it does not run a
        // search by itself.
        screensInteractor
            .showScreen(requestKey, SpeechRecognitionScreen(requestKey, searchEngine))
            .withDefaults(schedulers)
            .justSubscribeSingle({ result ->
                when (result) {
                    is RecognitionResult.Success -> viewState.showQuery(result.text)
                    is RecognitionResult.Failed -> onSpeechRecognitionFailed()
                }
            })
    }

    private fun openUrlScreen(url: String) {
        val screen = screensInteractor.createTickerTabScreen(url)
        router.navigateTo(screen)
    }

    private fun openSpeechRecognitionIfNeeded() {
        if (speechPending) {
            speechPending = false
            // distinctUntilChanged makes the prompt fire once: immediately if the view is already
            // marked attached, otherwise at the false-to-true change.
            viewAttachedSubject.distinctUntilChanged()
                .withDefaults(schedulers)
                .compositeSubscribeObservable({ attached ->
                    if (attached) {
                        promptSpeechInput()
                    }
                })
        }
    }

    private fun openUrlAndClose(url: String) {
        viewState.hideBadConnection()
        openUrlScreen(url)
    }

    /**
     * The view shows the new engine only after it is stored; failures are just logged. Any engine
     * except BravebexEngine then swaps this screen for the search tab.
     */
    private fun saveSelectedSearchEngine(engine: SearchEngine) {
        searchEngineInteractor.selectEngine(engine)
            .withDefaults(schedulers)
            .subscribeCompletableWithError(
                {
                    viewState.setSearchEngine(engine)

                    // Any engine other than BravebexEngine replaces this screen with the search
                    // tab. The current query and speechPending are carried over.
                    if (engine != SearchEngine.BravebexEngine) {
                        router.replaceScreen(TabScreens.SEARCH(query, speechPending))
                    }
                },
                { error ->
                    FdLog.error(TAG, "Cannot save selected search engine cause $error")
                }
            )
    }

    private fun searchAndTrack(
        event: String,
        query: String,
        url: String
    ) {
        // An empty query skips history and analytics but still goes to searchQuery, which makes
        // suggestions visible.
        if (query.isNotEmpty()) {
            trackSearchEvent(event, query, url)
        }

        searchQuery(query)
    }

    private fun searchQuery(subQuery: String) {
        viewState.setSuggestionsVisible(subQuery.isEmpty())

        val asUrl = subQuery.trim()

        when {
            UrlUtils.isSchemeUrl(asUrl) -> openUrlAndClose(asUrl)
            UrlUtils.isDnsUrl(asUrl) -> openUrlAndClose("http://$asUrl")
            else -> viewState.showQuery(subQuery)
        }
    }

    /**
     * Engine suggestions become Query2 items with id 0, then history is appended; a clipboard
     * failure falls back to the list without it, while engine or history errors go to
     * errorConsumer.
     */
    private fun searchBySuggestions(subQuery: String) {
        suggestionsInteractor.getSuggestions(subQuery, searchEngine)
            .map { items ->
                items.map { SearchItem(0, it.text, it.url, SearchItemType.Query2) }
            }
            .flatMap { suggestions ->
                historySubList
                    .map { history -> suggestions.toMutableList().also { it.addAll(history) } }
            }
            .flatMap { suggestions ->
                // Clipboard content is offered only while the query is empty
                if (subQuery.isEmpty()) {
                    clipboardInteractor.fetchSearchItemForSuggestions()
                        .map { searchItem -> searchItem.prepend(suggestions) }
                        .onErrorReturnItem(suggestions)
                } else {
                    suggestions.toSingle()
                }
            }
            .withDefaults(schedulers)
            .subscribeSingle({ items -> viewState.showResults(items) }, errorConsumer)
    }

    /**
     * Navigates to the tutorial only when money is enabled and observeFinWizeShown reports false.
     */
    private fun showBravebexSearchTutorialIfNeeded() {
        if (isBraveBexMoneyEnabled) {
            startupActionsInteractor.observeFinWizeShown()
                .withDefaults(schedulers)
                .compositeSubscribeSingle({ shown ->
                    if (!shown) {
                        router.navigateTo(BravebexSearchTutorialScreen)
                    }
                })
        }
    }

    /**
     * A refusal by the user is only logged; any other error takes the default OnErrorConsumer
     * handling.
     */
    fun promptSpeechInput() {
        permissionsInteractor.requestPermissionsWithDialog(arrayOf(Manifest.permission.RECORD_AUDIO))
            .withDefaults(schedulers)
            .subscribeCompletable(
                onSuccess = { onSpeechRecognize() },
                onError = object : OnErrorConsumer() {
                    override fun invoke(error: Throwable) {
                        if (error is PermissionsDeniedByUserException) {
                            FdLog.debug(TAG, "User didn't allow permissions")
                        } else {
                            super.invoke(error)
                        }
                    }
                }
            )
    }

    /**
     * The tutorial check starts right away and does not wait for the engine to be stored.
     */
    fun setSearchEngine(searchEngine: SearchEngine) {
        saveSelectedSearchEngine(searchEngine)
        showBravebexSearchTutorialIfNeeded()
    }

    /**
     * Removed from compositeDisposable before disposal so the composite no longer holds it; with
     * no subscription only the field is reset.
     */
    fun disposeSpeechSubscription() {
        speechDisposable?.let {
            compositeDisposable.delete(it)
            it.dispose()
        }

        speechDisposable = null
    }

    fun resetSearchIfEmpty() {
        if (TextUtils.isEmpty(query)) {
            viewState.clearSuggestions()
            viewState.hideBadConnection()
        }
    }

    /**
     * doOnNext runs before the debounce so visibility reacts to each keystroke, while suggestions
     * wait for 500 ms of quiet and skip repeats, e.g. "ca" then "cat" within 500 ms loads only
     * "cat".
     */
    fun searchByObservable(searchView: SearchView) {
        disposeSpeechSubscription()
        speechDisposable = searchView
            .observeQueryTextChanges { onQueryTextSubmit(it) }
            .doOnNext { viewState.setSuggestionsVisible(it.isEmpty()) }
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({
                query = it
                searchBySuggestions(it)
            })
            .also { compositeDisposable.add(it) }
    }

    override fun attachView(view: SearchProxyView?) {
        super.attachView(view)
        openSpeechRecognitionIfNeeded()
    }

    /**
     * Sets up suggestions, the results limit from the mode setting, the forced-visible container
     * and the engine, and only then marks the view attached so a pending speech prompt comes last.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        searchBySuggestions(query)
        settingsInteractor.observeModeSetting()
            .map { it.isSocialLimited }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(viewState::setResultsLimited)
        viewState.setSuggestionsContainerVisible(isVisible = true, isForced = true)
        viewState.setSearchEngine(searchEngine)
        viewAttachedSubject.onNext(true)
    }

    override fun onFirstViewAttached() {
        // Replaces the router's stack with a new home screen as root.
        router.newRootScreen(screensInteractor.createHomeScreen())
    }

    /**
     * After deletion the suggestions are reloaded for the current query, so the removed entry
     * disappears.
     */
    fun onDeleteItemClicked(item: BaseSearchItem) {
        historyInteractor.deleteSearchHistory(item.id)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable({
                searchBySuggestions(query)
            })
    }

    /**
     * Clipboard items (Suggestion2) search by their url, all others by their text; clicks bypass
     * searchAndTrack, so no search history is written.
     */
    fun onSuggestionClicked(item: BaseSearchItem) {
        when (item.type) {
            SearchItemType.Query2 ->
                DelegatingActionTracker.logAction("search_open_suggestion", bundleOf("text" to item.text.lowercase()))
            SearchItemType.History -> DelegatingActionTracker.logAction("search_open_history")
            SearchItemType.Suggestion2 -> DelegatingActionTracker.logAction("search_open_from_clipboard")
            else -> Unit
        }

        searchQuery(if (item.type == SearchItemType.Suggestion2) item.url else item.text)
    }

    /**
     * The container follows focus, while suggestions stay visible only for an empty query.
     */
    fun onQueryFocusChanged(queryFieldHasFocus: Boolean) {
        queryFieldFocused = queryFieldHasFocus
        val hasQuery = query.isNotEmpty()
        viewState.setSuggestionsVisible(!hasQuery)
        viewState.setSuggestionsContainerVisible(isVisible = queryFieldHasFocus, isForced = false)
    }

    fun showSearchEngines() {
        val (engines, selected) = searchEngineInteractor.engineOptions()
        viewState.showEngines(engines, selected)
    }

    /**
     * Pushes the stored query back into the view's field without searching.
     */
    fun reloadQuery() {
        viewState.showQuery(query)
    }

    fun reloadQueryText() {
        viewState.showQuery(query)
    }
}
