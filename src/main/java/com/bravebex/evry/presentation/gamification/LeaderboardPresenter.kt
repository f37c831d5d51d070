/*
 * Loads and streams leaderboard data for LeaderboardView and handles navigation from it. On first
 * attach it starts a level sync and subscribes to the stream of leader ranks. Sync start shows
 * loading, and sync errors become a no-connection state. Each emission is split into the list of
 * other users and the current user's entry for the separate panel. Refresh only repeats the sync;
 * new rankings reach the view through the stream that is already subscribed.
 */
package com.bravebex.evry.presentation.gamification

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider

@InjectViewState
class LeaderboardPresenter(
    private val experienceInteractor: ExperienceInterator,
    private val screensInteractor: ScreensInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<LeaderboardView>(errorHandler) {

    private var isLoading = false

    /**
     * Runs once per presenter, so a recreated view reuses the existing subscriptions instead of
     * starting new loads.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadLeaders()
        observeLeaders()
    }

    private fun loadLeaders() {
        // The sync itself carries no data; loading is shown on subscribe, and any error goes to
        // ErrorConsumer.
        val levelStatus = experienceInteractor
            .observeLevelSync()
            .withDefaults(schedulers)
            .doOnSubscribe(::onLoadingStarted)
            .doFinally(::onLoadingFinished)

        levelStatus.subscribeCompletable(onError = ErrorConsumer())
    }

    private fun onLoadingStarted(disposable: Disposable) {
        viewState.showLoading()
    }

    private fun onLoadingFinished() {
        isLoading = false
    }

    private fun observeLeaders() {
        // Each emission replaces the whole list, so the view always shows the latest full ranking.
        experienceInteractor.observeLeaderRanks()
            .withDefaults(schedulers)
            .subscribeObservable(
                { leaders ->
                    val leaderboardItems = leaders.filterNot { leader -> leader.user.isCurrentUser }
                    viewState.setItems(leaderboardItems)

                    // The current user is shown in a separate panel, with its list entry if present
                    val userLeaderboardItem = leaders.firstOrNull { leader -> leader.user.isCurrentUser }

                    userLeaderboardItem?.let { userLeader ->
                        val item = leaders.firstOrNull { leaderboardItem ->
                            leaderboardItem.user.id == userLeader.user.id
                        }.orDefault(
                            userLeader.copy(
                                rank = 0
                            )
                        )
                        viewState.showLeaderInfo(item)
                    }

                    // With no current user in the emission, the panel is hidden instead of showing
                    // stale data.
                    if (userLeaderboardItem == null) {
                        viewState.hideEmptyState()
                    }
                }
            )
    }

    /**
     * Shared by list rows and the current-user panel; both open the profile of the item's user id.
     */
    fun onItemClicked(leaderboardItem: LeaderboardItem) {
        router.navigateTo(
            screensInteractor.getProfileScreen(
                leaderboardItem.user.id,
            ),
        )
    }

    /**
     * Only repeats the sync; the rank stream stays subscribed and delivers any updated list.
     */
    fun refresh() {
        loadLeaders()
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Every sync error is shown as a no-connection state, whatever its cause.
     */
    inner class ErrorConsumer : OnErrorConsumer() {

        override fun onError(error: Throwable) {
            viewState.showNoConnectionError()
        }
    }
}
