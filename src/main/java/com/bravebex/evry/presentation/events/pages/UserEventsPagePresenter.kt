/*
 * Presents a paged list of one user's events and the follow, navigation and read actions on them.
 * On first attach it subscribes to a stream of event pages for userId. Each attach, refresh or
 * next-page call asks the interactor to load by skip offset, and the loading and hasMore flags
 * gate further requests. Follow and unfollow clicks run coroutines that fetch state off the main
 * thread and switch the item's buttons, while inner error consumers pick the toast or button
 * recovery. userId must be set before the view attaches, since both the stream and the loads read
 * it.
 */
package com.bravebex.evry.presentation.events.pages

import routing.Router
import android.annotation.SuppressLint
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import app.events.ui.FollowActions
import app.feed.Resource
import com.bravebex.evry.R
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventsPage
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SendPromocodeScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserEventsPagePresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val userInteractor: UserProfileInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val actionTracker: ActionTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EventPageView>(errorHandler) {
    /**
     * Holds the index of the last page the stream emitted; getSkip multiplies it by the page size
     * of 50.
     */
    private var pageIndex = 0
    private var pendingUrlSent: Boolean = false
    /**
     * Set true by loadEvents and cleared after the load terminates or when the stream emits; while
     * true, loadNextPage does nothing.
     */
    var loading = false
    /**
     * Takes the Boolean result of each load; once false, only refresh makes loadNextPage fetch
     * again.
     */
    private var hasMore = true

    var pendingUrl = ""

    var userId: String = ""

    override fun onDestroy() {
        // Sends any pending result before the base teardown; the once-only guard keeps it from
        // resending after onFirstViewAttached.
        openPendingUrl()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emission overwrites pageIndex and passes that page's eventList to the view, so the
        // next skip follows the stream rather than a local counter.
        compositeSubscribeFlowable(
            userEventsInteractor.observeUserEvents(userId, 50)
                .withDefaults<UserEventsPage>(schedulers),
            onNext = {
                pageIndex = it.pageIndex
                val newEvents = it.eventList
                loading = false
                viewState.onLoadingFinished()
                viewState.showEvents(newEvents)
            }
        )
    }

    override fun onFirstViewAttached() {
        openPendingUrl()
        // Leaves the screen right after handing back the pending result.
        router.exit()
    }

    override fun attachView(view: EventPageView) {
        super.attachView(view)

        viewState.showLoading()
        // Every attach reloads from skip 0 with clearCache true, unlike refresh, which keeps the
        // cache.
        reload()
    }

    fun refresh() {
        pageIndex = 0
        hasMore = true
        viewState.showLoading()
        loadEvents(0, false)
    }

    fun loadNextPage() {
        // Blocks overlapping loads and loads past the end of the list.
        if (!loading && hasMore) {
            viewState.showLoading()
            loadEvents(getSkip(), false)
        }
    }

    /**
     * Success shows the unfollow button and a message naming the user; a Failure state or a thrown
     * error restores the follow button after FollowErrorConsumer shows a toast.
     */
    fun onFollowClicked(item: UserEventFollower, followerView: FollowActions) {
        val user = item.targetUser
        val userName: String = user.displayName
        val onError = FollowErrorConsumer()
        launch {
            followerView.showProgress()
            try {
                // The interactor call runs on Dispatchers.Default and the result is handled back
                // in the presenter's coroutine scope.
                when (val result = withContext(Dispatchers.Default) {
                    userInteractor.fetchUserSummaryState(user.id)
                }) {
                    is State.Success<*> -> {
                        followerView.showUnfollowButton()
                        viewState.showFollowingMessage(userName)
                    }
                    is State.Failure -> {
                        onError(result.exception)
                        followerView.showFollowButton()
                    }
                }
            } catch (e: Throwable) {
                onError(e)
                followerView.showFollowButton()
            }
        }
    }

    /**
     * Mirror of onFollowClicked: success shows the follow button, and on failure
     * FollowingErrorConsumer puts the unfollow button back in handleError.
     */
    fun onFollowingClicked(item: UserEventFollower, followerView: FollowActions) {
        val user = item.targetUser
        val userName: String = user.displayName
        val onError = FollowingErrorConsumer(followerView)
        launch {
            followerView.showProgress()
            try {
                when (val result = withContext(Dispatchers.Default) {
                    userInteractor.fetchUserNameState(user.id)
                }) {
                    is State.Success<*> -> {
                        followerView.showFollowButton()
                        viewState.showUnfollowMessage(userName)
                    }
                    is State.Failure -> {
                        onError(result.exception)
                    }
                }
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    fun openNotifications() {
        router.navigateTo(SendPromocodeScreen)
    }

    @SuppressLint("CheckResult")
    fun onEventClicked(item: UserEvent) {
        // Logs the click, then marks the event read through a Completable kept in the presenter's
        // subscriptions.
        actionTracker.logAction("notifications_event_clicked")
        compositeSubscribeCompletable(
            userEventsInteractor.markAsRead(item)
                .withDefaults(schedulers)
        )
    }

    fun openResource(resource: Resource, commentId: String? = null) {
        // A WebResource with a commentId opens the comment tab with that comment highlighted;
        // without one, a ticker tab by URL. UnknownResource always opens a fixed URL.
        val screen = when (resource) {
            is WebResource -> {
                val highlightedId = commentId
                if (highlightedId != null) {
                    screensInteractor.createCommentTabScreen(
                        resource.url,
                        resource.id,
                        highlightedId
                    )
                } else {
                    screensInteractor.createTickerTabScreen(resource.url)
                }
            }
            is UnknownResource -> screensInteractor.createTickerTabScreen("https://app.example/unknown")
            else -> screensInteractor.createTickerTabScreen(resource.url)
        }

        router.navigateTo(screen)
    }

    fun openUserProfile(userId: String) {
        router.navigateTo(screensInteractor.createProfileTabScreen(userId))
    }

    private fun getSkip(): Int {
        // For example, pageIndex 2 gives skip 100.
        return pageIndex * 50
    }

    private fun loadEvents(skip: Int, clearCache: Boolean) {
        // Both the success path and doAfterTerminate call onLoadingFinished, so the view can get
        // it twice on success.
        loading = true
        viewState.showLoading()
        compositeSubscribeSingle(
            userEventsInteractor.loadUserEvents(userId, skip, clearCache)
                .withDefaults<Boolean>(schedulers)
                .doAfterTerminate {
                    viewState.onLoadingFinished()
                    loading = false
                },
            onSuccess = {
                hasMore = it

                viewState.updateHasMore(it)
                viewState.onLoadingFinished()
                viewState.hideLoading()
            },
            onError = LoadErrorConsumer()
        )
    }

    // Runs at most once per presenter.
    private fun openPendingUrl() {
        if (!pendingUrlSent) {
            // The flag is set before the empty check, so an empty pendingUrl still uses up the
            // single chance.
            pendingUrlSent = true

            if (pendingUrl.isNotEmpty()) {
                router.sendResult(pendingUrl, Unit)
            }
        }
    }

    private fun reload() {
        loadEvents(0, true)
    }

    /**
     * Shows the no-connection error; other errors fall through to the base consumer's handling.
     */
    private inner class LoadErrorConsumer : OnErrorConsumer() {
        override fun showBadConnection() {
            viewState.showNoConnectionError()
        }
    }

    private inner class FollowErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            viewState.showToastFromResource(R.string.flat_events_following_error)
        }

        override fun showBadConnection() {
            viewState.showToastFromResource(R.string.flat_bad_connection_message)
        }
    }

    private inner class FollowingErrorConsumer(private val followerView: FollowActions) : OnErrorConsumer() {
        /**
         * Keeps the base handling, then restores the unfollow button because the unfollow did not
         * take effect.
         */
        override fun handleError(error: Throwable) {
            super.handleError(error)

            followerView.showUnfollowButton()
        }

        override fun showBadConnection() {
            viewState.showToastFromResource(R.string.flat_bad_connection_message)
        }
    }
}
