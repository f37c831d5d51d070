/*
 * Holds one comment in progress in mutable fields and mirrors each change to the view: the target
 * resource, text, reaction, anonymous flag and reply target. Changes to text and reaction, and
 * finished anonymous-mode changes, write a draft. saveDraft does nothing until setCommentTarget
 * sets a resource id; that call also loads the stored draft, and onMessageSend deletes it. Friend
 * suggestions and sending need a signed-in user, or a sign-in sheet opens; sending runs again once
 * the sheet returns with the user signed in.
 */
package com.bravebex.evry.presentation.comments.add

import androidx.core.widget.doAfterTextChanged
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.components.input.MentionEditText
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.UserInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import java.util.UUID

/**
 * The comment bar under a resource: the reaction, anonymous mode, reply target, mention lookup
 * and the draft of the text. Sending hands the message to the host through AddCommentView.sendComment.
 */
class CommentsInputPresenter(
    private val router: Router,
    private val userInteractor: UserInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val startupInteractor: StartupInteractor,
    private val commentDraftInteractor: CommentDraftInteractor,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AddCommentView>(errorHandler) {

    /**
     * Empty until setCommentTarget; drafts are saved, loaded and deleted under this id.
     */
    private var resourceId = ""
    private var rootCommentId = ""
    private var text = ""
    /**
     * Null means no reaction; the draft stores it as an empty string.
     */
    private var reactionType: String? = null
    /**
     * Set by the settings stream and by onAnonymousModeChanged, which compares against it to skip
     * repeated values.
     */
    private var isAnonymous = false
    /**
     * The four reply fields are empty when no reply is targeted; onReplyBarHidden resets them
     * together.
     */
    private var replyCommentId = ""
    private var replyUserId = ""
    private var replyUserName = ""
    private var replyCommentText = ""
    /**
     * Starts true, so until the tutorial flag first arrives, onAnonymousModeChanged never runs the
     * tutorial step.
     */
    private var anonymousTutorialShown = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The send button stays inactive until there is text to send.
        viewState.showProgress()
        settingsInteractor.observeAnonymousCommentMode().withDefaults(schedulers).compositeSubscribe({
            isAnonymous = it
            viewState.setAnonymousCommentMode(it)
        })
        // The anonymous button's badge and the comments tutorial on its first tap, as in CommentInputPresenter.
        startupInteractor.observeAnonymousTutorialPopupShown().withDefaults(schedulers).compositeSubscribe({
            anonymousTutorialShown = it
            // Shown only when the tutorial flag is false and the user is signed in.
            viewState.setNotificationsBadgeVisible(!it && authInteractor.isLoggedIn())
        })
    }

    fun observeQueryText(editText: MentionEditText) {
        editText.doAfterTextChanged { onTextChanged(it?.toString().orEmpty()) }
    }

    private fun onTextChanged(newText: String) {
        text = newText
        // Whitespace-only text counts as empty ("  " calls showProgress); every change saves the
        // draft.
        if (newText.isBlank()) viewState.showProgress() else viewState.hideProgress()
        saveDraft()
    }

    /**
     * The mention list was closed by hand, so the pending mention is finished.
     */
    fun onResumed() {
        viewState.stopSuggestFriends()
    }

    fun requestFriends(query: String) {
        if (authInteractor.isLoggedIn()) {
            userInteractor.getSuggestedFriendsForMention(query, 30).withDefaults(schedulers)
                .compositeSubscribe({ viewState.showFriends(it) })
        } else {
            // Signed out, the lookup stops and sign-in opens with nothing to run afterwards, so
            // the query is dropped.
            viewState.stopSuggestFriends()
            showSignIn { }
        }
    }

    fun onEmotionSelected(type: String?) {
        reactionType = type
        viewState.setEmotion(type)
        saveDraft()
    }

    /**
     * The reaction popup closed; the smile button keeps the selected look only when a reaction
     * was chosen.
     */
    fun onEmotionCleared() {
        if (reactionType == null) viewState.hideEmojiPicker()
    }

    fun onSmileClick() {
        viewState.showEmojiPicker()
        viewState.updateReactionType(reactionType)
    }

    fun onAnonymousModeChanged(isEnabled: Boolean) {
        if (isEnabled == isAnonymous) return
        // Set before the asynchronous write, so a second call with the same value returns early
        // even while that write is still running.
        isAnonymous = isEnabled
        // observeUserType runs only after the flag is written; the code below uses its Boolean to
        // decide whether the mode toast was already shown.
        settingsInteractor.setLiteModeFlag(isEnabled)
            .andThen(startupInteractor.observeUserType(isEnabled))
            .withDefaults(schedulers)
            .compositeSubscribe({ toastShown ->
                if (!anonymousTutorialShown && authInteractor.isLoggedIn()) {
                    startupInteractor.setAnonymousTutorialPopupShown().withDefaults(schedulers).compositeSubscribe()
                    viewState.showMentions()
                }
                // The toast for each mode is shown once.
                if (!toastShown) {
                    viewState.setAnonymousMode(isEnabled)
                    startupInteractor.setAnonymousModeToastShown(isEnabled).withDefaults(schedulers).compositeSubscribe()
                }
                saveDraft()
            })
    }

    fun onInputFocusChanged(hasFocus: Boolean) {
        viewState.setInputFocus(hasFocus)
    }

    /**
     * The collapsed input button was tapped; the host opens the full comment input.
     */
    fun onNoCommentSent() {
        viewState.showCommentInput()
    }

    fun onInputCollapsed() {
        viewState.clearCommentInput()
    }

    fun onReplyBarHidden() {
        // Nothing is saved here; the cleared target reaches the draft on the next change to text,
        // reaction or mode.
        setReplyTarget("", "", "", "")
    }

    fun setReplyTarget(commentId: String, userId: String, displayName: String, message: String) {
        replyCommentId = commentId
        replyUserId = userId
        replyUserName = displayName
        replyCommentText = message
    }

    /**
     * A new resource restores its saved draft, if it has text.
     */
    fun setCommentTarget(resourceId: String, rootCommentId: String) {
        this.resourceId = resourceId
        this.rootCommentId = rootCommentId
        // Load errors are ignored, and a draft with empty text is not shown even if it holds a
        // reaction or reply.
        commentDraftInteractor.getCommentDraft(resourceId).withDefaults(schedulers)
            .compositeSubscribe({ if (it.text.isNotEmpty()) viewState.showDraft(it) }, { })
    }

    fun showCommentEditor(commentId: String, message: String) {
        viewState.updateComment(commentId, message)
    }

    fun onMessageSend(message: String, anonymous: Boolean) {
        if (message.isBlank()) return
        if (!authInteractor.isLoggedIn()) {
            // The retry calls this method again with the same arguments, and only when the sheet
            // finishes with the user signed in.
            showSignIn { onMessageSend(message, anonymous) }
            return
        }
        // The parent is the reply comment when one is set, else the root: replyCommentId "" with
        // rootCommentId "r1" sends to "r1".
        viewState.sendComment(message, reactionType, anonymous, replyCommentId.ifEmpty { rootCommentId }, replyUserId)
        // Clearing saves an empty draft on the way; the draft is then dropped.
        viewState.clear()
        commentDraftInteractor.deleteCommentDraft(resourceId).withDefaults(schedulers).compositeSubscribe()
    }

    private fun saveDraft() {
        if (resourceId.isEmpty()) return
        // The title is always saved empty here; a null reaction becomes "".
        commentDraftInteractor.createOrUpdateCommentDraft(
            resourceId, "", text, replyCommentId, replyCommentText, replyUserId, replyUserName,
            reactionType.orEmpty(), isAnonymous
        ).withDefaults(schedulers).compositeSubscribe()
    }

    private fun showSignIn(onSignedIn: () -> Unit) {
        // The same fresh id goes to showScreen and to the sheet, and the callback checks login
        // again when the sheet emits.
        val requestId = UUID.randomUUID().toString()
        screensInteractor.showScreen(requestId, SigninBottomSheetScreen(requestId))
            .withDefaults(schedulers)
            .compositeSubscribe({ if (authInteractor.isLoggedIn()) onSignedIn() })
    }
}
