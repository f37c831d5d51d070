/*
 * Presents two paged lists of comment history, public comments for the current user id and private
 * notes converted to the same CommentsHistory shape, and switches between them with a mode flag.
 * When the view first attaches, a user-id stream clears both lists and starts loading their first
 * pages, while two observers replace the cached lists whenever their sources emit. The load calls
 * only fetch a page and record its total; the items shown come from those observers. Each view
 * update is checked against the current mode, so only the visible list is pushed to the view.
 */
package com.bravebex.evry.ai.dashboard.notes

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.ai.notes.model.NotesState
import com.bravebex.evry.ai.notes.model.toCommentsHistory
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class NotesPresenter(
    private val router: Router,
    private val noteInteractor: NoteInteractor,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val commentsInteractor: CommentsInteractor,
    private val commentsHistoryInteractor: CommentsHistoryInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<NotesView>(
    errorHandler
) {

    /**
     * Set while a page request runs and cleared when it ends; loadMore checks it so it doesn't
     * start another page while one is in flight.
     */
    private var loading = false

    /**
     * Totals reported by the latest page response for each list; loadMore compares them with the
     * cached list sizes to decide whether more pages exist.
     */
    private var publicTotal = 0
    private var privateTotal = 0
    private val pageSize = 30

    /**
     * Filled from the user-id stream and passed to the public history request; stays empty until
     * the first id arrives.
     */
    private var userName = ""

    private var state = NotesState.PUBLIC

    /**
     * Cached lists for each mode, replaced whole by the observers; their sizes serve as the offset
     * of the next page request.
     */
    private var publicComments = listOf<CommentsHistory>()
    private var privateComments = listOf<CommentsHistory>()

    /**
     * Requests the next public page starting at the number of comments already cached, e.g. with
     * 30 cached it asks for offset 30, size 30. Only the total is read from the response; the
     * items reach publicComments through observeComments.
     */
    private fun loadComments() {
        loading = true
        commentsHistoryInteractor.loadCommentsHistory(
            userName,
            publicComments.size,
            pageSize,
            null,
            null,
            false
        )
            .withDefaults(schedulers)
            .doAfterTerminate {
                // doAfterTerminate fires after success and after error, so the loading flag and
                // progress indicator are reset either way.
                onPublicCommentsFinished()
            }
            .compositeSubscribeSingle({
                publicTotal = it.total
                if (state == NotesState.PUBLIC) {
                    viewState.showComments(publicComments, publicTotal)
                }
            })
    }

    private fun onPublicCommentsFinished() {
        loading = false
        viewState.hideProgress()
    }

    /**
     * Private counterpart of loadComments: the offset is privateComments.size, and only the total
     * is taken from the response.
     */
    private fun loadPrivateNotes() {
        loading = true
        noteInteractor.getAllNotes(
            privateComments.size,
            pageSize
        )
            .withDefaults(schedulers)
            .doAfterTerminate { onPrivateNotesFinished() }
            .compositeSubscribeSingle({ response ->
                privateTotal = response.total
                if (state == NotesState.PRIVATE) {
                    viewState.showComments(privateComments, privateTotal)
                }
            })
    }

    private fun onPrivateNotesFinished() {
        loading = false
        viewState.hideProgress()
    }

    private fun observeComments() {
        commentsHistoryInteractor.getCommentsHistory()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ response ->
                publicComments = response
                if (state == NotesState.PUBLIC) {
                    viewState.showComments(publicComments, publicTotal)
                }
            })
    }

    /**
     * Each emitted note is mapped to CommentsHistory so both modes share one list type and one
     * view method.
     */
    private fun observePrivateNotes() {
        val observable = noteInteractor.observeNotes()
            .map { it.map { note -> note.toCommentsHistory() } }
            .withDefaults(schedulers)
        observable.compositeSubscribeFlowable({ response ->
            privateComments = response
            if (state == NotesState.PRIVATE) {
                viewState.showComments(privateComments, privateTotal)
            }
        })
    }

    /**
     * Picks the action by the current mode: in private mode the note is deleted, otherwise the
     * public comment is hidden.
     */
    fun onDeleteNoteClicked(commentsHistory: CommentsHistory) {
        // After deleting, the list is cleared and reloaded from the first page
        if (state == NotesState.PRIVATE) {
            val observable = noteInteractor.deleteNote(commentsHistory.id)
                .withDefaults(schedulers)
            observable.compositeSubscribeCompletable({
                privateComments = emptyList()
                loadPrivateNotes()
            })
        } else {
            val observable = commentsInteractor.hideComment(commentsHistory.id)
                .withDefaults(schedulers)
            observable.compositeSubscribeCompletable({
                publicComments = emptyList()
                loadComments()
            })
        }
    }

    /**
     * Opens the comment screen for the entry's resource and marks it as a private note when
     * private mode is active.
     */
    fun openComment(commentsHistory: CommentsHistory) {
        router.navigateTo(
            screensInteractor.createCommentTabScreen(
                commentsHistory.resourceUrl,
                commentsHistory.resourceId,
                "",
                isPrivateNote = state == NotesState.PRIVATE
            )
        )
    }

    /**
     * true selects private notes and false public comments; the cached list and total for that
     * mode are shown again without any request.
     */
    fun switchMode(value: Boolean) {
        state = if (value) NotesState.PRIVATE else NotesState.PUBLIC

        if (state == NotesState.PRIVATE) {
            viewState.showComments(privateComments, privateTotal)
        } else {
            viewState.showComments(publicComments, publicTotal)
        }
    }

    /**
     * Starts the next page only when no request is running and the cached list is shorter than its
     * total, e.g. 60 of 75 triggers a load, while 75 of 75 does nothing.
     */
    fun loadMore() {
        if (!loading) {
            if (state == NotesState.PRIVATE
                && privateComments.size < privateTotal
            ) {
                viewState.showProgress()
                loadPrivateNotes()
            } else if (state == NotesState.PUBLIC
                && publicComments.size < publicTotal
            ) {
                viewState.showProgress()
                loadComments()
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Sets the view's mode toggle to match the current state before any list arrives.
        viewState.setPrivateMode(state == NotesState.PRIVATE)

        // The id held now, then each change; distinctUntilChanged reloads both lists only when the
        // user id actually changes.
        profileInteractor.observeUserId().startWith(profileInteractor.getUserId().toObservable())
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({
                // A new user id makes both caches stale, so they are emptied and both lists reload
                // from offset 0.
                userName = it
                publicComments = emptyList()
                privateComments = emptyList()
                loadComments()
                loadPrivateNotes()
            })

        observeComments()
        observePrivateNotes()
    }
}
