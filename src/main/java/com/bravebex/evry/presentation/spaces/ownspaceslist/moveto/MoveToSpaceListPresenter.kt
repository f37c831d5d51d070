/*
 * Moves one of the user's spaces into another space picked from the list. The fragment sets
 * spaceType and spaceTag; the list then hides the source space itself. A tap opens a confirmation
 * dialog, moves the space only on a positive answer, and on success shows a message and returns to
 * the saved-spaces list. The loading flag is raised before the dialog and cleared when the whole
 * chain ends.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist.moveto

import routing.Router
import android.content.Context
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpacesListSaveScreen
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListPresenter
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider

open class MoveToSpaceListPresenter(
    router: Router,
    spacesInteractor: SpacesInteractor,
    schedulers: SchedulerProvider,
    private val context: Context,
    private val screensInteractor: ScreensInteractor,
    errorHandler: ErrorHandler,
) : OwnSpacesListPresenter(router, spacesInteractor, schedulers, errorHandler) {
    var spaceType = ""
    var spaceTag = ""

    /**
     * Both fields must match. For example, with spaceTag "work" and spaceType "private", a space
     * tagged "work" with visibility "public" is still shown.
     */
    override fun shouldHideSpace(space: Space): Boolean =
        space.tag == spaceTag && space.getVisibility() == spaceType

    override fun onSpaceItemClicked(space: Space) {
        // Taps are dropped while the progress check reports a request in progress.
        if (isRequestInProgress()) {
            return
        }

        setLoading(true)

        // The confirmation text fills the #source# placeholder with the source tag and #target#
        // with the tapped space's tag.
        compositeSubscribeSingle(
            screensInteractor
                .showTextDialogue(
                    titleTextId = StringResourceIds.flat_space_move_to_title,
                    messageTextString = context
                        .getString(StringResourceIds.flat_space_move_to_confirmation)
                        .replace("#source#", spaceTag)
                        .replace("#target#", space.tag),
                    positiveTextId = StringResourceIds.flat_space_move_button,
                    negativeTextId = StringResourceIds.flat_confirmation_cancel,
                )
                .observeOn(schedulers.io())
                .flatMap { result ->
                    if (result is TextDialogResult.PositiveResult) {
                        // The move runs only on a positive dialog result, and its completion is
                        // turned into true.
                        spacesInteractor
                            .moveSpace(
                                type = spaceType,
                                tag = spaceTag,
                                targetType = space.getVisibility(),
                                targetTag = space.tag,
                            )
                            .toSingleDefault(true)
                    } else {
                        // Cancel and any other result give false, so onSuccess neither shows the
                        // message nor navigates.
                        Single.just(false)
                    }
                }
                .withDefaults(schedulers)
                .doAfterTerminate {
                    // Runs on success, error or a declined dialog, so loading never stays on.
                    setLoading(false)
                },
            onSuccess = {
                if (it) {
                    viewState.showMessage(StringResourceIds.flat_space_moved_success)

                    router.backTo(SpacesListSaveScreen)
                }
            }
        )
    }
}
