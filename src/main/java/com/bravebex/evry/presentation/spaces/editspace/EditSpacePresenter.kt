/*
 * Drives the edit-space screen: it holds the edited title and privacy flag, checks them against
 * limits from remote config, and then either moves the space under a new tag and visibility or
 * deletes it after a confirmation dialog. onFirstViewAttach seeds the title and privacy from
 * `space`, so `space` must be assigned before the first view attaches. Every user change ends in
 * updateView, which recomputes the icon placeholder and whether Save is enabled. The inProgress
 * flag stops a second save or delete from starting while one is running.
 */
package com.bravebex.evry.presentation.spaces.editspace

import app.analytics.ActionTracker
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getMinSpaceTitleLength
import com.bravebex.evry.extensions.getSpaceTitlePattern
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpacesListSaveScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.concurrent.TimeUnit

class EditSpacePresenter(
    private val router: Router,
    private val spacesInteractor: SpacesInteractor,
    private val screensInteractor: ScreensInteractor,
    private val liteAuthBravebexInteractor: AuthSessionState,
    private val actionTracker: ActionTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpaceEditView>(errorHandler) {

    /**
     * Set before each request is built, so repeated taps during a request do nothing. It is
     * cleared by doAfterTerminate on delete and by both error consumers.
     */
    private var inProgress: Boolean = false

    /**
     * The default has an empty tag, so callers replace it before the view first attaches.
     */
    var space: Space = Space(null, "", 0)

    private var title: String = ""
    private var isPrivate: Boolean = true
    /**
     * Read once at construction, so later remote config changes do not affect this screen.
     */
    private val minTitleLength: Int = remoteConfigFetcher.getMinSpaceTitleLength()

    override fun attachView(view: SpaceEditView?) {
        super.attachView(view)
        // Re-sends the edited title on each reattach, so a recreated view shows the user's text
        // rather than the original tag.
        viewState.showTitle(title)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setSaveEnabled(false)
        val authorized = liteAuthBravebexInteractor.isAuthorized()
        title = space.tag
        viewState.setTitlePattern(remoteConfigFetcher.getSpaceTitlePattern())
        viewState.showTitle(title)
        // Unauthorized users are forced to private: when authorized is false, isPrivate is true
        // whatever the space's own visibility.
        isPrivate = !authorized || space.isPrivate()
        viewState.setVisibilityOptions(authorized, isPrivate)
        updateView()
    }

    override fun onBackPressed() {
        router.exit()
    }

    fun onDeleteClicked() {
        if (!inProgress) {
            inProgress = true

            // Emits true only when the user confirms and deleteSpace completes. Cancelling emits
            // false, so the success handler does nothing.
            val deleteSingle = screensInteractor
                .showTextDialogue(
                    titleTextId = StringResourceIds.flat_space_remove_confirmation_title,
                    messageTextId = StringResourceIds.flat_space_remove_confirmation_message,
                    positiveTextId = StringResourceIds.flat_confirmation_clear,
                    negativeTextId = StringResourceIds.flat_cancel_button
                )
                .subscribeOn(schedulers.mainThread())
                .flatMap { result ->
                    // Only a confirmed dialog deletes the space
                    if (result is TextDialogResult.Positive) {
                        spacesInteractor
                            .deleteSpace(space.getVisibility(), space.tag)
                            .toSingleDefault(true)
                    } else {
                        Single.just(false)
                    }
                }
                .withDefaults(schedulers)
                .doAfterTerminate { inProgress = false }

            compositeSubscribeSingle(
                deleteSingle,
                { removed: Boolean ->
                    if (removed) {
                        actionTracker.logAction(
                            "edit_space_delete",
                            bundleOf(
                                "tag" to space.tag,
                                "type" to space.getVisibility()
                            )
                        )
                        viewState.showMessage(StringResourceIds.flat_space_remove_success_message)
                        router.navigateTo(SpacesListSaveScreen)
                    }
                },
                DeleteErrorConsumer()
            )
        }
    }

    fun onSaveClicked() {
        if (!inProgress) {
            inProgress = true

            // The new visibility comes from the current privacy flag and the new tag from the
            // edited title.
            val newSpace = Space(Space.toVisibility(isPrivate), title, 0)

            viewState.showProgress()
            // moveSpace takes the old visibility and tag plus the new ones, so renaming and
            // changing privacy happen in one call.
            compositeSubscribeCompletable(
                spacesInteractor
                    .moveSpace(
                        space.getVisibility(),
                        space.tag,
                        newSpace.getVisibility(),
                        newSpace.tag
                    )
                    .withDefaults(schedulers),
                {
                    actionTracker.logAction(
                        "edit_space",
                        bundleOf(
                            "tag" to newSpace.tag,
                            "type" to newSpace.getVisibility()
                        )
                    )
                    viewState.showMessage(StringResourceIds.flat_space_moved_success)
                    router.navigateTo(SpacesListSaveScreen)
                },
                SaveErrorConsumer()
            )
        }
    }

    fun onTitleChanged(text: String, maxLength: Int) {
        // Stored even when too long. onTextChange only schedules the warning.
        title = text
        onTextChange(
            text.length,
            maxLength
        ) { viewState.showTitleTooLong() }
        updateView()
    }

    fun setPrivate(isPrivate: Boolean) {
        // Same rule as on first attach: without authorization, false is turned back into true.
        this.isPrivate = isPrivate || !liteAuthBravebexInteractor.isAuthorized()
        updateView()
    }

    // Runs the trim callback after a short delay when the text is longer than allowed
    private fun onTextChange(length: Int, maxLength: Int, trimCallback: () -> Unit) {
        // For example, length 31 with maxLength 30 calls the callback after 500 ms, while length
        // 30 does nothing.
        if (length > maxLength) {
            val completable =
                Completable.complete().delay(500, TimeUnit.MILLISECONDS)
            subscribeCompletable(
                completable.withDefaults(schedulers),
                { trimCallback() }
            )
        }
    }

    private fun updateView() {
        // Null when the title is empty.
        val firstLetter = title.getOrNull(0)?.uppercaseChar()?.toString()
        // The identifier joins the title and the flag, so "Work" with true gives "Worktrue". The
        // placeholder then changes when either value changes.
        viewState.setIconPlaceholder(firstLetter, title + isPrivate)
        // Enabled only when the title reaches the minimum and differs from the original in tag or
        // privacy. For example, with a minimum of 3, "ab" stays disabled, and so does an unchanged
        // tag with unchanged privacy.
        viewState
            .setSaveEnabled(
                title.length >= minTitleLength
                        && (space.tag != title || space.isPrivate() != isPrivate)
            )
    }

    inner class DeleteErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            inProgress = false
        }
    }

    inner class SaveErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            inProgress = false
            // The base consumer handles the error first, then the save-specific error is shown.
            viewState.showSaveError()
        }
    }

    companion object
}
