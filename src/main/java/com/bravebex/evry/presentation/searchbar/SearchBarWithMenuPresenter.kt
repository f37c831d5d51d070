/*
 * Drives the home search bar. It takes the default engine from the search engine interactor to
 * draw the bar, logs an analytics action before opening the search screen, and offers a menu to
 * pick another engine. A chosen engine is drawn at once and saved in the background on the
 * provided schedulers.
 */
package com.bravebex.evry.presentation.searchbar

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchState
import com.bravebex.infrastructure.FdLog
import search.SearchEngineInteractor

class SearchBarWithMenuPresenter(
        private val router: Router,
        private val actionTracker: ActionTracker,
        private val schedulers: SchedulerProvider,
        private val searchEngineInteractor: SearchEngineInteractor,
        private val screensInteractor: ScreensInteractor,
        errorHandler: ErrorHandler
) : BaseMoxyPresenter<SearchBarView>(errorHandler) {
    /**
     * Starts as Offline, and showEnginesMenu opens the menu only in that state.
     */
    private var searchState: SearchState = SearchState.Offline
    /**
     * Read from the interactor on every access, so it gives the stored default rather than a
     * cached copy.
     */
    private val selectedEngine: SearchEngine
        get() = searchEngineInteractor.defaultEngine()

    private fun saveSelectedSearchEngine(searchEngine: SearchEngine) {
        searchEngineInteractor.selectEngine(searchEngine)
                .withDefaults(schedulers)
                .compositeSubscribeCompletable(
                        onError = {
                            FdLog.error(TAG, "Cannot save selected search engine cause $it")
                        }
                )
    }

    override fun attachView(view: SearchBarView) {
        super.attachView(view)
        // Each attach redraws the icon from the current default engine.
        viewState.showSearchState(searchState, selectedEngine)
    }

    fun openSearchScreen() {
        actionTracker.logAction("home_search_bar")
        router.navigateTo(screensInteractor.search())
    }

    fun showEnginesMenu() {
        if (searchState is SearchState.Offline) {
            val engineOptions = searchEngineInteractor.engineOptions()
            // engineOptions returns the engine list paired with the selected engine's string, and
            // both are passed straight to the menu.
            viewState.showSearchEngines(engineOptions.first, engineOptions.second)
        }
    }

    fun switchEngine(searchEngine: SearchEngine) {
        // The icon switches to the chosen engine without waiting for the save, whose errors are
        // only logged.
        saveSelectedSearchEngine(searchEngine)
        viewState.showSearchState(searchState, searchEngine)
    }

    companion object {
        private const val TAG = "SearchBarWithMenuPresenter"
    }
}
