/*
 * Holds the pending search-engine choice for the settings screen and writes it through
 * SearchEngineInteractor only when done is pressed. It starts from the interactor's default engine
 * and the fixed SearchEngines.engines list, and pushes the list and the selected index to the
 * view. resultSent and resultCode together ensure the caller is notified through the router at
 * most once, whether the screen closes after saving or is destroyed.
 */
package com.bravebex.evry.presentation.searchenginessettings

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchEngines
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor

class SearchEnginesPresenter(
    private val router: Router,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<SearchEnginesView>(errorHandler) {

    private var resultSent: Boolean = false
    private val searchEngines: List<SearchEngine> = SearchEngines.engines
    /**
     * The starting selection is read once at construction. indexOf matches it by equals and gives
     * -1 if it is absent from the list.
     */
    private var selectedSearchEngine: SearchEngine = searchEngineInteractor.defaultEngine
    var resultCode: String = ""

    private fun updateView() {
        viewState.showSearchEngines(searchEngines)
        viewState.showSelectedSearchEngine(
            searchEngines.indexOf(selectedSearchEngine)
        )
    }

    fun onDoneClicked() {
        // The result is sent and the screen exited only after selectEngine completes, so the
        // caller is notified before leaving.
        searchEngineInteractor.selectEngine(selectedSearchEngine)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable({
                sendResult()
                router.exit()
            })
    }

    fun selectSearchEngine(item: SearchEngine){
        selectedSearchEngine = item
        viewState.showSelectedSearchEngine(
            searchEngines.indexOf(selectedSearchEngine)
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateView()
        startupActionsInteractor.markRateUsShown()
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    override fun onFirstViewAttached() {
        sendResult()
        router.exit()
    }

    /**
     * Sending here covers closing without saving; resultSent stops a second send after
     * onDoneClicked.
     */
    override fun onDestroy() {
        sendResult()
        super.onDestroy()
    }

    // Delivers the result to the caller at most once, and only when a result code was given
    fun sendResult() {
        if (!resultSent) {
            resultSent = true
            if (resultCode.isNotEmpty()) {
                router.sendResult(resultCode, Unit)
            }
        }
    }
}
