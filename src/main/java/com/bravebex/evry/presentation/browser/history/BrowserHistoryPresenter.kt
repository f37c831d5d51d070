/*
 * Moxy presenter that turns history-screen actions into navigation, storage deletes and analytics
 * events. Opening an entry or the default screen goes through Router, using screens built by
 * ScreensInteractor. Deletes and clear-all run as Completables on the schedulers applied by
 * withDefaults and are subscribed through the base class's composite helpers. Clear-all first
 * shows a text dialog and continues only on a positive result. The list itself is not held here;
 * observeHistory passes the interactor's LiveData straight to the caller's observer.
 */
package com.bravebex.evry.presentation.browser.history

import com.arellomobile.mvp.InjectViewState
import app.analytics.ActionTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import javax.inject.Inject
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor

@InjectViewState
class BrowserHistoryPresenter @Inject constructor(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val browserHistoryInteractor: BrowserHistoryInteractor,
    private val schedulers: SchedulerProvider,
    private val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowserHistoryView>(errorHandler) {

    /**
     * Logs the click before opening a screen built for the entry's URL.
     */
    fun openHistoryItem(browserHistory: BrowserHistory) {
        actionTracker.logAction("history_resource_clicked")
        router.openScreen(
            screensInteractor.createTickerTabScreenWithDefaults(
                url = browserHistory.url
            )
        )
    }

    /**
     * Resets the root screen to null first, then navigates. In lite mode a screen opens on the
     * default search engine's URL; otherwise the search screen opens.
     */
    fun openDefaultScreen() {
        router.setRootScreen(null)
        if (settingsInteractor.isLiteModeEnabled()) {
            router.navigateTo(
                screensInteractor.createTickerTabScreenWithDefaults(
                    url = searchEngineInteractor.defaultEngineUrl()
                )
            )
        } else {
            router.navigateTo(
                screensInteractor.searchWithDefaults()
            )
        }
    }

    /**
     * Deletes only the given entry. Nothing here updates the view; the shown list comes only from
     * observeHistory.
     */
    fun removeHistoryItem(browserHistory: BrowserHistory) {
        browserHistoryInteractor.deleteBrowserHistory(browserHistory)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    fun observeHistory(owner: LifecycleOwner, observer: Observer<PagedList<BrowserHistory>>) {
        // Each call adds another observer to the same LiveData, tied to the given owner's
        // lifecycle.
        browserHistoryInteractor.browserHistory.observe(owner, observer)
    }

    /**
     * Negative or other dialog results are ignored; history is cleared only on PositiveResult.
     */
    fun confirmClearHistory() {
        screensInteractor
            .showTextDialogWithDefaults(
                titleResId = StringResourceIds.flat_confirm_clear_history_title,
                descResId = StringResourceIds.flat_confirm_clear_history,
                positiveTextResId = StringResourceIds.flat_confirmation_clear,
                negativeTextResId = StringResourceIds.flat_confirmation_cancel,
            )
            .withDefaults(schedulers)
            .compositeSubscribeSingle({ result ->
                if (result is TextDialogResult.PositiveResult) {
                    clearAllHistory()
                }
            })
    }

    private fun clearAllHistory() {
        // The event is logged before the clear is subscribed, so it is recorded even if the clear
        // later fails.
        actionTracker.logAction("history_clear_all")
        browserHistoryInteractor.clearBrowserHistory()
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    fun onBack() {
        router.exit()
    }
}
