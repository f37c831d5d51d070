/*
 * Drives a list of people profiles in search: following, unfollowing, starring top friends and
 * opening a profile. Click handlers call private launchers that run a userProfileInteractor call
 * through tryLaunch. On success, a handler finds the profile in the inherited results list,
 * replaces it with a copy that has one flag changed, and pushes the whole list to
 * viewState.appendResults with -1. Two pieces of state are shared: actionInProgress blocks new
 * follow clicks until a follow finishes or fails, and unfollowProfileId carries the chosen profile
 * across the confirmation dialog.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import android.content.Context
import com.bravebex.evry.R
import com.bravebex.evry.extensions.failure
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.extensions.tryLaunch
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.achevements.congrats.UserMessageInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search.tab.base.BaseRemoteSearchListPresenter
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import app.core.scheduling.SchedulerProvider
import routing.Router
import java.util.UUID

/**
 * Subclasses must give a view type that extends BasePeopleProfileListView. They reach the private
 * dependencies through the protected getters at the end of the class.
 */
abstract class BasePeopleProfileListPresenter<T : BasePeopleProfileListView> constructor(
    private val router: Router,
    private val context: Context,
    @JvmField protected val userProfileInteractor: UserProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val authInteractor: AuthBravebexInteractor,
    private val userMessageInteractor: UserMessageInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseRemoteSearchListPresenter<T, ProfileItem>(
        settingsInteractor,
        errorHandler,
        router,
    ) {

    /**
     * Gate for follow clicks only. startFollowing sets it when a follow starts. The follow success
     * handler clears it on both of its paths, and onFollowError clears it too.
     */
    private var actionInProgress: Boolean = false

    /**
     * Written when unfollow is clicked and read only when the dialog is confirmed. If a second
     * click on profile B comes before the dialog for A is confirmed, confirming then unfollows B.
     */
    private var unfollowProfileId: String = ""

    open var connectionType: ConnectionType = ConnectionType.ALL

    /**
     * Built on first access, with no thread synchronization. Subclasses may override it to change
     * how follow errors are shown.
     */
    protected open val onFollowFailureConsumer: BaseMoxyPresenter.OnErrorConsumerFor by lazy(LazyThreadSafetyMode.NONE) {
        FollowFailureConsumer(this)
    }

    protected open val onUnFollowFailureConsumer: BaseMoxyPresenter.OnErrorConsumerFor by lazy(LazyThreadSafetyMode.NONE) {
        UnFollowFailureConsumer(this)
    }

    /**
     * Empty hook. It runs as the onStart step of unfollow, while onViewDetached runs as the
     * onStart step of starring and unstarring.
     */
    open fun onViewAttached() {}

    open fun onViewDetached() {}

    override fun onFirstAttach() {
        super.onFirstAttach()
        // Subscribed once, on the first attach. No result handler is passed here.
        userProfileInteractor.observeNotificationCount().withDefaults(schedulers).compositeSubscribe()
    }

    /**
     * Clicks that arrive while a follow is running are dropped. A logged-out user first gets the
     * sign-in sheet.
     */
    open fun onFollowClicked(profileId: String) {
        if (!actionInProgress) {
            if (authInteractor.isLoggedIn()) {
                followUser(profileId)
            } else {
                // Each click gets a new random id, which names both the sheet and the showScreen
                // request.
                val requestId = UUID.randomUUID().toString()
                val screen = SigninBottomSheetScreen(requestId)
                screensInteractor.showScreen(requestId, screen)
                    .withDefaults(schedulers)
                    .compositeSubscribe({
                        // The follow goes ahead only when the sheet returns SigninState.Idle. Any
                        // other state drops the click.
                        if (it is SigninState.Idle) {
                            followUser(profileId)
                        }
                    })
            }
        }
    }

    fun onUnfollowClicked(profile: ProfileItem) {
        unfollowProfileId = profile.uid
        // A profile that is also a follower gets the buddy wording. All other profiles get the
        // following wording.
        val resId = if (profile.isFollower) {
            R.string.flat_buddy_unfollow_message
        } else {
            R.string.flat_following_unfollow_message
        }
        val title = context.getString(
            R.string.flat_unfollow_title,
            profile.username
        )
        screensInteractor.showTextDialogue(
            titleTextString = title,
            messageTextId = resId,
            positiveTextId = R.string.flat_button_unfollow,
            negativeTextId = R.string.flat_cancel_title
        ).withDefaults(schedulers)
            .compositeSubscribe({ result ->
                if (result is TextDialogResult.PositiveResult) {
                    // Reads the field, not the profile passed in, so the most recent unfollow
                    // click wins.
                    unfollow(unfollowProfileId)
                }
            })
    }

    /**
     * Runs as followUser's onStart step, so the gate is closed before the network call begins.
     */
    open fun startFollowing() {
        actionInProgress = true
    }

    /**
     * The star state comes from the list item as it stands, and it decides which request is sent.
     */
    open fun toggleTopFriend(profile: ProfileItem) {
        if (profile.isTopFriend) {
            unstarTopFriend(profile.uid)
        } else {
            starTopFriend(profile.uid)
        }
    }

    /**
     * For example, if results is [A, B, C] and B is followed, index 1 is replaced by B with
     * isFollowing = true and all three items are pushed. The gate is reopened on success and on
     * error.
     */
    internal open fun onFollowSuccess(profileId: String) {
        tryLaunch(
            block = {
                findProfile(profileId, results)?.let { (index, item) ->
                    if (index >= 0) {
                        results[index] = item.copy(isFollowing = true)
                        results
                    } else {
                        null
                    }
                }?.let {
                    // A profile that is no longer in results becomes a failure, and onError
                    // handles it.
                    it.toSuccess()
                } ?: failure("Can't find profile", IllegalStateException("Can't find profile"))
            },
            onSuccess = { items ->
                viewState.appendResults(items, -1)
                setFollowInProgress(false)
            },
            onError = {
                setFollowInProgress(false)
                defaultErrorHandler(it)
            },
        )
    }

    /**
     * The consumer runs first. Then the gate is reopened so the user can try again.
     */
    open fun onFollowError(error: Throwable) {
        onFollowFailureConsumer.onError(error)
        actionInProgress = false
    }

    /**
     * Same lookup and update as a follow success, with isFollowing = false and the loading view
     * hidden. actionInProgress is not changed here.
     */
    internal open fun onUnFollowSuccess(profileId: String) {
        tryLaunch(
            block = {
                findProfile(profileId, results)?.let { (index, item) ->
                    if (index >= 0) {
                        results[index] = item.copy(isFollowing = false)
                        results
                    } else {
                        null
                    }
                }?.let {
                    it.toSuccess()
                } ?: failure("Can't find profile", IllegalStateException("Can't find profile"))
            },
            onSuccess = { items ->
                viewState.appendResults(items, -1)
                viewState.hideLoading()
            },
            onError = defaultErrorHandler,
        )
    }

    /**
     * Unlike onFollowError, this leaves actionInProgress unchanged.
     */
    open fun onUnFollowError(error: Throwable) {
        onUnFollowFailureConsumer.onError(error)
    }

    /**
     * Both starring and unstarring end here. The flag is flipped from the value currently in the
     * list, not taken from the response.
     */
    internal fun onTopUserSuccess(profileId: String) {
        tryLaunch(
            block = {
                findProfile(profileId, results)?.let { (index, item) ->
                    if (index >= 0) {
                        // A second success for the same id flips the flag back.
                        results[index] = item.copy(isTopFriend = !item.isTopFriend)
                        results
                    } else {
                        null
                    }
                }?.let {
                    it.toSuccess()
                } ?: failure("Can't find profile", IllegalStateException("Can't find profile"))
            },
            onSuccess = { items ->
                viewState.appendResults(items, -1)
            },
            onError = defaultErrorHandler,
        )
    }

    open fun onGenericError(exception: Throwable) {
        defaultErrorHandler(exception)
    }

    /**
     * Lets subclasses open or close the follow gate.
     */
    protected fun setFollowInProgress(actionInProgress: Boolean) {
        this.actionInProgress = actionInProgress
    }

    // Returns the position and item of the profile with the given id, or null if it is not in the list.
    private fun findProfile(profileId: String, primaryList: List<ProfileItem>): Pair<Int, ProfileItem>? {
        // Matches on uid. If several items share a uid, the first one wins.
        val item = primaryList.firstOrNull { it.uid == profileId }
        // indexOf uses equality, so it gives back the position of the item just found.
        return item?.let { primaryList.indexOf(it) to it }
    }

    /**
     * Whatever the interactor call returns is passed to onTopUserSuccess as the id to look up in
     * results.
     */
    protected open fun starTopFriend(profileId: String) {
        tryLaunch(
            block = {
                userProfileInteractor.fetchCurrentUserIdState(profileId)
            },
            onStart = {
                onViewDetached()
            },
            onSuccess = {
                onTopUserSuccess(it)
            },
            onError = {
                onGenericError(it)
            },
        )
    }

    /**
     * Same flow as starTopFriend, but with a different interactor call. This one is private, so it
     * cannot be overridden.
     */
    private fun unstarTopFriend(profileId: String) {
        tryLaunch(
            block = {
                userProfileInteractor.fetchUserStatusState(profileId)
            },
            onStart = {
                onViewDetached()
            },
            onSuccess = {
                onTopUserSuccess(it)
            },
            onError = {
                onGenericError(it)
            },
        )
    }

    /**
     * Called only after the dialog is confirmed. Its result is the id used to update the list.
     */
    private fun unfollow(profileId: String) {
        tryLaunch(
            block = {
                userProfileInteractor.fetchUserNameState(profileId)
            },
            onStart = {
                onViewAttached()
            },
            onSuccess = {
                onUnFollowSuccess(it)
            },
            onError = {
                onUnFollowError(it)
            },
        )
    }

    /**
     * Navigates through the router to the profile tab screen that the screens interactor builds.
     */
    fun openUserProfile(userId: String) {
        router.navigateTo(
            screensInteractor.createProfileTabScreen(userId)
        )
    }

    /**
     * Called from onFollowClicked, either directly or after sign-in. The success result is the id
     * to mark as followed.
     */
    private fun followUser(profileId: String) {
        tryLaunch(
            block = {
                userProfileInteractor.fetchUserSummaryState(profileId)
            },
            onStart = {
                startFollowing()
            },
            onSuccess = {
                onFollowSuccess(it)
            },
            onError = {
                onFollowError(it)
            },
        )
    }

    /**
     * This getter and the ones below return the private constructor dependencies for subclasses.
     */
    protected fun getContext(): Context {
        return context
    }

    protected fun getUserProfileInteractor(): UserProfileInteractor {
        return userProfileInteractor
    }

    protected fun getRouter(): Router {
        return router
    }

    protected fun getScreensInteractor(): ScreensInteractor {
        return screensInteractor
    }

    protected fun getSchedulers(): SchedulerProvider {
        return schedulers
    }

    /**
     * The default follow error consumer, built by the lazy property. It sends every error to the
     * presenter's defaultErrorHandler.
     */
    private class FollowFailureConsumer<T : BasePeopleProfileListView>(
        val presenter: BasePeopleProfileListPresenter<T>
    ) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
        override fun onError(throwable: Throwable) {
            presenter.defaultErrorHandler(throwable)
        }
    }

    /**
     * The default unfollow error consumer. It handles errors the same way as
     * FollowFailureConsumer.
     */
    private class UnFollowFailureConsumer<T : BasePeopleProfileListView>(
        val presenter: BasePeopleProfileListPresenter<T>
    ) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
        override fun onError(throwable: Throwable) {
            presenter.defaultErrorHandler(throwable)
        }
    }
}
