/*
 * Drives a screen that lists the user's own spaces for saving a resource, and also offers creating
 * a space, commenting and sharing. Spaces are fetched page by page into the spaces list, and
 * updateSpaceList rebuilds the rows from that list, the current selection and the page total
 * whenever one of them changes. The isLoading flag is shared by paging and saving, so while one
 * request runs, further page loads, saves and create-space navigation are ignored. Users who are
 * not signed in pass through an embedded sign-in screen first, and most finished actions close the
 * screen with localRouter.exit().
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave

import app.analytics.ActionTracker
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.isSocialInBrowserLimited
import com.bravebex.evry.extensions.prepend
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.navigation.CreateSpaceScreen
import com.bravebex.evry.navigation.EmbeddedSigninScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.ShareFeedbackTutorialScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import injection.Injector
import di.getInstance
import io.reactivex.Single
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import paging.PagedData
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.settings.BrowserMode
import space.model.SpaceItemWrapper

class SpacesListSavePresenter(
    private val router: Router,
    private val spacesInteractor: SpacesInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val liteAuthBravebexInteractor: AuthSessionState,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpacesListSaveView>(errorHandler) {

    /**
     * Must be assigned before localRouter is first read, since that lazy value resolves its Router
     * from this injector.
     */
    lateinit var injector: Injector

    /**
     * Resolved once on first use, with no synchronization guarding reads from more than one
     * thread.
     */
    private val localRouter by lazy(LazyThreadSafetyMode.NONE) {
        injector.getInstance(Router::class)
    }

    /**
     * Tag of the resource being saved; it is passed to addResourceToSpace, and to
     * CreateSpaceScreen together with type.
     */
    var tag: String = ""
    var type: String = ""

    /**
     * Guards both space requests and saves. It is cleared after each page request ends and by the
     * save error handler.
     */
    private var isLoading: Boolean = false
    private val spaces: MutableList<Space> = mutableListOf()
    /**
     * The space currently being saved, used to mark its row as in progress; it is reset to null
     * when saving fails.
     */
    private var selectedSpace: Space? = null
    /**
     * Holds the total from the last page response, not a page index.
     */
    private var page: Int = 0

    private val browserMode: BrowserMode
        get() = settingsInteractor.getBrowserMode()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Progress shows only when remote config does not limit social features in the browser and
        // the mode is neither social-limited nor lite.
        viewState.setProgressVisible(
            !remoteConfigFetcher.isSocialInBrowserLimited() &&
                    !browserMode.isSocialLimited && !browserMode.isLiteMode
        )
        requestSpaces(true)
    }

    override fun onFirstViewAttached() {
        localRouter.exit()
    }

    /**
     * Signed-in users go straight to CreateSpaceScreen unless a request is running. Others pass
     * through embedded sign-in, after which create-space opens whether sign-in succeeds or fails.
     */
    fun onCreateSpaceClicked() {
        actionTracker.logAction("create_space_clicked")
        if (liteAuthBravebexInteractor.isAuthorized()) {
            if (!isLoading) {
                localRouter.navigateTo(CreateSpaceScreen(tag, type))
            }
        } else {
            signInOrCreateSpace()
        }
    }

    fun onOpenCommentInput() {
        if (liteAuthBravebexInteractor.isAuthorized()) {
            // Comments open at once when this emits true. Otherwise the feedback tutorial is shown
            // on the outer router first, and comment input opens once it returns any result.
            val single = startupActionsInteractor.observeProSubscriptionTutorialShown()
                .withDefaults(schedulers)
            single.subscribeSingle({ commentsAllowed: Boolean ->
                if (commentsAllowed) {
                    actionTracker.logAction("bottom_bar_comment_input_pressed")
                    openCommentInput()
                } else {
                    val requestId = UUID.randomUUID().toString()
                    val showTutorialSingle = screensInteractor.showScreen(
                        resultCode = requestId,
                        screen = ShareFeedbackTutorialScreen(requestId),
                        screenRouter = router
                    ).withDefaults(schedulers)
                    showTutorialSingle.justSubscribeSingle({ openCommentInput() })
                }
            })
        } else {
            // Only a successful sign-in opens comment input here, because no cancel callback is
            // given.
            showEmbeddedSignin({ openCommentInput() })
        }
    }

    private fun openCommentInput() {
        // The outer router receives the event before the local router closes this screen; the two
        // send-event handlers below keep the same order.
        router.sendEvent("10247", "CommentInputFragment")
        localRouter.exit()
    }

    fun onSocialBarCommentClicked() {
        router.sendEvent("10247", "SocialbarLayout")
        localRouter.exit()
    }

    fun onShareClicked() {
        router.sendEvent("10247", "ShareBottomSheetFragment")
        localRouter.exit()
    }

    fun onSpaceItemClicked(item: SpaceItemWrapper) {
        // Rows built by updateSpaceList carry isQuickSave only for the private space entry, so
        // only that entry gets the quick-save message.
        val stringResId = if (item.isQuickSave) {
            StringResourceIds.flat_spaces_quick_save_success
        } else {
            StringResourceIds.flat_spaces_save_to_space_success
        }
        saveToSpace(item.space, stringResId)
    }

    private fun saveToSpace(space: Space, @StringRes stringResId: Int) {
        // Ignored while any request runs. selectedSpace is set and the list redrawn before the
        // call, so the chosen row shows as in progress.
        if (!isLoading) {
            isLoading = true
            selectedSpace = space
            updateSpaceList()
            // this.tag is the resource being saved and space.tag is the target space.
            val single = spacesInteractor.addResourceToSpace(space.getVisibility(), this.tag, space.tag)
                .withDefaults(schedulers)
            compositeSubscribeCompletable(single, { onSaveSuccess(space, stringResId) },
                SaveToSpaceErrorConsumer()
            )
        }
    }

    /**
     * Logs the target space tag and visibility, shows the chosen message with that tag, then
     * closes the screen.
     */
    private fun onSaveSuccess(space: Space, stringResId: Int) {
        actionTracker.logAction(
            "save_to_space",
            bundleOf(
                "tag" to space.tag,
                "type" to space.getVisibility()
            )
        )
        viewState.showMessage(stringResId, space.tag)
        localRouter.exit()
    }

    private fun showEmbeddedSignin(successCallback: () -> Unit, cancelCallback: (() -> Unit)? = null) {
        val requestId: String = UUID.randomUUID().toString()
        val subscribeSingle: Single<Any> = screensInteractor.showScreen(
            resultCode = requestId,
            screen = EmbeddedSigninScreen(requestId),
            screenRouter = localRouter
        ).withDefaults(schedulers)
        // Idle runs the success callback, Failure runs the cancel callback when one is given, and
        // any other result does nothing.
        subscribeSingle.justSubscribeSingle({ result ->
            when(result) {
                is SigninState.Idle -> { successCallback() }
                is SigninState.Failure -> {
                    if(cancelCallback != null) {
                        cancelCallback()
                    }
                }
                else -> { }
            }
        })
    }

    private fun signInOrCreateSpace() {
        val createSpace: () -> Unit = {
            localRouter.navigateTo(CreateSpaceScreen(tag, type))
        }
        showEmbeddedSignin(createSpace, createSpace)
    }

    private fun updateSpaceList() {
        val selectedSpace = selectedSpace
        val isSpaceSelected = selectedSpace != null

        val pagePosition = page + 1

        // Matching spaces are left out of the list, so the position is shifted by their count
        val filteredSpaceList = spaces.filterNot { it.matchesSpace() }
        // Example: with page 10, pagePosition is 11; if 2 loaded spaces satisfy matchesSpace and
        // are filtered out, the view gets position 9.
        val correctedPagePosition = pagePosition - (spaces.size - filteredSpaceList.size)
        val spaceItems = filteredSpaceList.map { space ->
            val isSelectedSpace = selectedSpace == space
            // While nothing is selected, every row is active. Once a save starts, only the
            // selected row is active and in progress, and no regular row is flagged as quick-save.
            val isQuickSave = isSelectedSpace || !isSpaceSelected
            SpaceItemWrapper(space, isQuickSave = false, inProgress = isSelectedSpace, isActive = isQuickSave)
        }
        // The private space entry is always built and marked quick-save. It is in progress when
        // the selected space matches, and active when it matches or nothing is selected; prepend
        // combines it with the regular rows.
        val spaceItemWrappers = (SpaceItemWrapper(
                Space.getPrivateSpace(),
                isQuickSave = true,
                inProgress = selectedSpace != null && selectedSpace.matchesSpace(),
                isActive = selectedSpace != null && selectedSpace.matchesSpace() || !isSpaceSelected
            )).prepend(spaceItems)
        viewState.showSpaces(spaceItemWrappers, correctedPagePosition, isSpaceSelected)
    }

    fun loadSpaces() {
        requestSpaces(true)
    }

    fun loadMoreSpaces() {
        requestSpaces(false)
    }

    /**
     * Ignored while loading. A first-page request empties the list, so paging restarts from a skip
     * of 0.
     */
    private fun requestSpaces(isFirstPage: Boolean) {
        if (!isLoading) {
            isLoading = true
            if (isFirstPage) {
                spaces.clear()
            }
            // The current list size is the skip count; for example, with 20 spaces loaded, the
            // next page is requested from 20.
            val skipCount = spaces.size
            val single = spacesInteractor.getOwnSpaces(skipCount).withDefaults(schedulers)
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { isLoading = false }
            val onSuccess: (PagedData<Space>) -> Unit =
                { pagedData: PagedData<Space> ->
                    if (skipCount == spaces.size) {
                        spaces.addAll(pagedData.items)
                        page = pagedData.total
                        updateSpaceList()
                    }
                }
            val onError = RequestSpacesErrorConsumer()
            compositeSubscribeSingle(single, onSuccess, onError)
        }
    }

    /**
     * Hides loading after the base handling; isLoading itself is already cleared by
     * doAfterTerminate.
     */
    inner class RequestSpacesErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.hideLoading()
        }
    }

    /**
     * Undoes the selection and redraws the rows, releases isLoading so another save or page load
     * can start, then shows a failure toast.
     */
    inner class SaveToSpaceErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            selectedSpace = null
            updateSpaceList()
            isLoading = false
            viewState.showToastFromResource(StringResourceIds.flat_spaces_save_to_space_failed)
        }
    }
}
