/*
 * Runs a paged people search on top of the shared profile list presenter. search stores the query,
 * updates refresh availability and reloads; fetchPage requests the next slice off the main thread,
 * offset by the results already loaded. Successful pages are appended, while failures and thrown
 * errors go to the default error handler.
 */
package com.bravebex.evry.presentation.search.tab.people

import routing.Router
import android.content.Context
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessageInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PeopleListPresenter(
    router: Router,
    context: Context,
    profileInteractor: ProfileInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    screensInteractor: ScreensInteractor,
    authInteractor: AuthBravebexInteractor,
    userMessageInteractor: UserMessageInteractor,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
    userProfileInteractor: UserProfileInteractor,
    settingsInteractor: SettingsInteractor,
    private val actionTracker: ActionTracker
) : BasePeopleProfileListPresenter<PeopleListView>(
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
    errorHandler
) {
    /**
     * Raw text of the last search; only this class can write it, and it starts empty.
     */
    private var query: String = ""
        private set

    /**
     * Exposes the query without surrounding whitespace, e.g. "  cat " becomes "cat".
     */
    override fun getQuery(): String = query.trim()

    /**
     * Logs the search action before delegating, so direct calls to search go untracked.
     */
    fun searchPeople(query: String) {
        actionTracker.logAction("PROXY_SEARCH_PEOPLE")
        search(query)
    }

    // Shows progress, loads the next page on the IO dispatcher and routes the result to the success or error handler.
    override fun fetchPage() {
        val onStart = viewState::showProgress
        val onSuccess = ::appendPage
        val onError = defaultErrorHandler
        launch {
            onStart()
            try {
                val state = withContext(Dispatchers.IO) {
                    // The offset is the count of results held: with 20 loaded and a page size of
                    // 20, the request covers items 20 onward, at most 20.
                    userProfileInteractor.searchUsersProfiles(UserRequestData(
                        skip = results.size,
                        query = query,
                        connectionType = connectionType,
                        limit = pageSize
                    ))
                }
                when (state) {
                    is State.Success -> onSuccess(state.data)
                    is State.Failure -> onError(state.exception)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops normally instead of being
                // reported as an error.
                throw e
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    override fun search(value: String) {
        // The query is set before reload so pages fetched afterwards use the new text.
        query = value
        updateRefreshEnabled()
        reload()
    }
}
