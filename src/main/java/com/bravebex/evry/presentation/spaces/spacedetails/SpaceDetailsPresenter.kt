/*
 * Drives the space details screen for the space named by spaceType and spaceTag. On first attach
 * it chooses between the quick save title with no tabs and the tag as title. It then handles the
 * context menu actions: two navigations and a delete. The delete runs as a confirm-then-delete
 * chain guarded by inProgress, and that flag also blocks both navigations while the chain runs.
 */
package com.bravebex.evry.presentation.spaces.spacedetails

import app.analytics.ActionTracker
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.navigation.EditSpaceScreen
import com.bravebex.evry.navigation.MoveToSpaceListDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider

class SpaceDetailsPresenter(
    private val router: Router,
    private val spacesInteractor: SpacesInteractor,
    private val screensInteractor: ScreensInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpaceDetailsView>(errorHandler) {
    /**
     * Both default to empty; the fragment assigns them before the first view attach.
     */
    var spaceType = ""
    var spaceTag = ""
    /**
     * True from the delete click until the dialog-and-delete chain ends, including while the
     * confirmation dialog is still open.
     */
    private var inProgress = false

    fun openContextMenu() {
        viewState.showContextMenu()
    }

    fun onDeleteMenuItemClicked() {
        if (inProgress) {
            return
        }
        inProgress = true

        compositeSubscribeSingle(
            screensInteractor.showTextDialogue(
                titleTextId = StringResourceIds.flat_space_remove_confirmation_title,
                messageTextId = StringResourceIds.flat_space_remove_confirmation_message,
                positiveTextId = StringResourceIds.flat_confirmation_clear,
                negativeTextId = StringResourceIds.flat_cancel_button
            )
                .observeOn(schedulers.io())
                .flatMap { result ->
                    if (result is TextDialogResult.PositiveResult) {
                        spacesInteractor
                            .deleteSpace(spaceType, spaceTag)
                            .toSingleDefault(true)
                    } else {
                        Single.just(false)
                    }
                }
                .withDefaults(schedulers)
                .doAfterTerminate { inProgress = false },
            onSuccess = {
                if (it) {
                    // Only a finished delete logs the action, shows the toast and leaves the
                    // screen; false does nothing.
                    actionTracker.logAction(
                        "edit_space_delete",
                        bundleOf(
                            "tag" to spaceTag,
                            "type" to spaceType
                        )
                    )
                    viewState.showMessage(StringResourceIds.flat_spaces_remove_success_message)
                    router.exit()
                }
            }
        )
    }

    fun openSpace() {
        if (!inProgress) {
            router.navigateTo(EditSpaceScreen(spaceType, spaceTag))
        }
    }

    fun openEditScreen() {
        if (!inProgress) {
            router.navigateTo(MoveToSpaceListDestination(spaceType, spaceTag))
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // On a match, the quick save title is shown and the tabs are hidden. Otherwise the tag
        // becomes the title, which also turns on the fragment's options menu.
        if (Space.matchesSpace(spaceType, spaceTag)) {
            viewState.setQuickSaveTitle()
            viewState.hideTabLayout()
        } else {
            viewState.setTitle(spaceTag)
        }
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
