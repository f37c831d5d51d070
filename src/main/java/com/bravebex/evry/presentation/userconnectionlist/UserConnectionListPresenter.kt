/*
 * Shows a paged, searchable list of one profile's connections of a given connection type, on top
 * of the base people-list presenter. When the view first attaches, the current user's profile is
 * fetched to decide whether targetProfileId is the user's own. Own connections come from an
 * observed flow, while other users' connections are loaded by request. Searching stores the query
 * and calls refresh, which calls fetchPage; each page passes through onPageLoaded and
 * applySearchResults into results, the page index and the total count before showResults updates
 * the view.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.content.Context
import com.bravebex.evry.extensions.isSearchUsersLimited
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessageInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import routing.Router
import app.core.scheduling.SchedulerProvider

class UserConnectionListPresenter(
    private val remoteConfigFetcher: RemoteConfigFetcher,
    router: Router,
    context: Context,
    userProfileInteractor: UserProfileInteractor,
    profileInteractor: ProfileInteractor,
    screensInteractor: ScreensInteractor,
    authInteractor: AuthBravebexInteractor,
    userMessageInteractor: UserMessageInteractor,
    settingsInteractor: SettingsInteractor,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BasePeopleProfileListPresenter<UserConnectionListView>(
    router = router,
    context = context,
    userProfileInteractor = userProfileInteractor,
    screensInteractor = screensInteractor,
    profileInteractor = profileInteractor,
    remoteConfigFetcher = remoteConfigFetcher,
    authInteractor = authInteractor,
    userMessageInteractor = userMessageInteractor,
    settingsInteractor = settingsInteractor,
    schedulers = schedulers,
    errorHandler = errorHandler,
) {
    /**
     * Current search text, empty at start and changed only by search, so getQuery reports what the
     * newest request must match.
     */
    private var searchQuery = ""

    override fun getQuery(): String = searchQuery

    /**
     * Must be set before onFirstViewAttach, because it is compared with the current user's
     * identifier there and sent with every load request.
     */
    var targetProfileId: String = ""
    /**
     * Stays false until the current user's profile arrives, so any fetch before that is made as
     * for another user's list.
     */
    private var isOwnProfile: Boolean = false

    private fun observeUserProfiles() {
        if (isOwnProfile) {
            launch {
                userProfileInteractor.observeUserByConnection(
                    connectionType = connectionType,
                    page = pageSize
                )
                    .flowOn(Dispatchers.IO)
                    .onStart { viewState.showProgress() }
                    .catch { defaultErrorHandler(it) }
                    .collect { profiles ->
                        results.clear()
                        // Results are cleared just before, so each emission replaces what was
                        // shown instead of adding to it.
                        appendPage(profiles)
                    }
            }
        } else {
            // Another user's connections are not observed; a single request is made and its answer
            // goes through applySearchResults.
            launch {
                viewState.showProgress()

                try {
                    when (val result = withContext(Dispatchers.IO) {
                        userProfileInteractor.loadUsersFriends(
                            targetProfileId,
                            isOwnProfile,
                            UserRequestData(
                                skip = results.size,
                                query = getQuery(),
                                connectionType = connectionType,
                                limit = pageSize
                            )
                        )
                    }) {
                        is State.Success -> {
                            // Clearing waits until the answer arrives, so the old list stays
                            // visible while loading.
                            results.clear()
                            applySearchResults(result.data)
                        }
                        is State.Failure -> defaultErrorHandler(result.exception)
                        else -> Unit
                    }
                } catch (e: Throwable) {
                    defaultErrorHandler(e)
                }
            }
        }
    }

    /**
     * A changed query triggers a full refresh; repeating the same query only redraws the current
     * results without a request.
     */
    override fun search(value: String) {
        if (searchQuery != value) {
            searchQuery = value
            refresh()
        } else {
            showResults(results)
        }
    }

    override fun showResults(items: List<ProfileItem>) {
        viewState.showList()
        viewState.setMyProfileMode(isOwnProfile)
        super.showResults(items)
    }

    /**
     * For an own profile with no query the page is not applied, because the observed flow fills
     * the list; only the list state is shown.
     */
    private fun onPageLoaded(searchResults: Pair<String, List<ProfileItem>>) {
        val (_, items) = searchResults
        if (getQuery().isNotEmpty() || !isOwnProfile) {
            applySearchResults(searchResults)
        } else {
            viewState.showList()
        }

        // With no items and a total count of zero, the view is switched to its content state.
        if (items.isEmpty() && getTotalCount() == 0) {
            viewState.showContent()
        }
    }

    private fun applySearchResults(searchResults: Pair<String, List<ProfileItem>>) {
        val (query, items) = searchResults

        // Loading state is reset before the query check, so a dropped outdated page still ends the
        // pending load.
        resetLoadingState()

        // Results of an outdated query are dropped
        if (query != getQuery()) {
            return
        } else {
            results.addAll(items)
        }

        // If hasMoreResults reports another page, the page index advances and the total is set one
        // page beyond the current size; e.g. 20 results with pageSize 20 give 40. Otherwise the
        // total equals the size, 20.
        val expectedTotalCount = if (hasMoreResults(items)) {
            setPageIndex(getPageIndex() + 1)
            results.size + pageSize
        } else {
            results.size
        }
        setTotalCount(expectedTotalCount)
        showResults(results)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // observeUserProfiles is called only from the success callback, so nothing loads before
        // the own-profile check; if fetching the profile fails, no load starts here.
        compositeSubscribeSingle(
            source = userProfileInteractor
                .getCurrentUserProfile()
                .withDefaults(getSchedulers()),
            onSuccess = { myUserProfile ->
                isOwnProfile = targetProfileId == myUserProfile.identifier
                observeUserProfiles()
            }
        )

        // The footer is hidden when the remote config marks user search as limited.
        viewState.setFooterVisible(!remoteConfigFetcher.isSearchUsersLimited())
    }

    /**
     * Only the in-progress flag is cleared; the list is left unchanged.
     */
    override fun onFollowSuccess(profileId: String) {
        setFollowInProgress(false)
    }

    override fun onUnFollowSuccess(profileId: String) {
        viewState.hideLoading()
    }

    /**
     * Uses the number of items already held as skip, so each page follows the last, and hands the
     * answer to onPageLoaded.
     */
    override fun fetchPage() {
        launch {
            viewState.showProgress()

            try {
                when (val result = withContext(Dispatchers.IO) {
                    userProfileInteractor
                        .loadUsersFriends(
                            targetProfileId,
                            isOwnProfile,
                            UserRequestData(
                                skip = results.size,
                                query = getQuery(),
                                connectionType = connectionType,
                                limit = pageSize
                            )
                        )
                }) {
                    is State.Success -> onPageLoaded(result.data)
                    is State.Failure -> defaultErrorHandler(result.exception)
                    else -> Unit
                }
            } catch (e: Throwable) {
                defaultErrorHandler(e)
            }
        }
    }

    override fun refresh() {
        launch {
            try {
                when (val result = withContext(Dispatchers.IO) {
                    // With a search query nothing is refreshed and the step succeeds at once;
                    // without one, the connection state for the current type is refreshed first.
                    when {
                        getQuery().isNotEmpty() -> {
                            this@UserConnectionListPresenter.toSuccess()
                        }
                        else -> {
                            userProfileInteractor.refreshConnectionState(connectionType)
                        }
                    }
                }) {
                    is State.Success -> {
                        // clearResults runs before fetchPage, whose skip is read from results when
                        // its request is built.
                        clearResults()
                        viewState.scrollToTop()
                        fetchPage()
                    }
                    is State.Failure -> defaultErrorHandler(result.exception)
                    else -> Unit
                }
            } catch (e: Throwable) {
                defaultErrorHandler(e)
            }
        }
    }
}
