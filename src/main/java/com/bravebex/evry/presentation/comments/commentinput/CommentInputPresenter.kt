/*
 * Presenter for a screen where the user writes a private note, a public comment or an edit of an
 * existing comment about one loaded resource. onFirstViewAttach pushes the starting draft and
 * limits to the view, loads the resource and any stored draft, starts watching the anonymous
 * settings, and subscribes a debounced stream of title and text edits that saves drafts.
 * submitComment sends each submit to an edit, a note or a public post, and the sending flag blocks
 * a second request while one is running. A successful post either builds a share link and opens
 * the native share panel or finishes. The shareOptions list is shared state that the share menu,
 * the spaces picker and option removal all change, and privateNoteMode decides which length limits
 * apply.
 */
package com.bravebex.evry.presentation.comments.commentinput

import routing.Router
import android.content.Context
import app.core.scheduling.SchedulerProvider
import app.feed.OfferDefaults
import app.feed.Resource
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.notes.model.CreateNoteRequest
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.extensions.getCommentTextMinLength
import com.bravebex.evry.extensions.getCommentTitleLength
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.withDefaultsCompletable
import com.bravebex.evry.extensions.withDefaultsSingle
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.UserInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.navigation.CommentsTutorialDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SelectSpacesScreen
import com.bravebex.evry.navigation.ShareCommentMenuScreen
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.share.OtherAppsShareOption
import com.bravebex.evry.presentation.share.ShareTarget
import com.bravebex.evry.presentation.share.ShareToSpaceOption
import com.bravebex.evry.presentation.share.ShareType
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * State lives in plain vars that subscription callbacks and view calls both read and write. The
 * two auth interactor parameters are injected separately: authInteractor gates sending and the
 * keyboard, and authBravebexInteractor gates anonymous mode and friend suggestions.
 */
class CommentInputPresenter(
    private val router: Router,
    private val context: Context,
    private val noteInteractor: NoteInteractor,
    private val userInteractor: UserInteractor,
    private val offerInteractor: OfferInteractor,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val commentsInteractor: CommentsInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val commentDraftInteractor: CommentDraftInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val promocodeReferralManager: ReferralManager,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
    ): BaseMoxyPresenter<CommentInputView>(errorHandler) {

    /**
     * These public fields must be set before the first view attaches, because onFirstViewAttach
     * shows draftTitle and draftText and loads the resource and draft for resourceId. An empty
     * resourceId is passed on unchanged.
     */
    var resourceId = ""
    var screenKey = ""
    /**
     * The debounced edit stream overwrites these, and toggling anonymous mode saves them again as
     * the current draft.
     */
    var draftText = ""
    var draftTitle = ""

    /**
     * Edit mode only changes submitComment when a commentId is also given, and only makes
     * onCommentFinished open the resource screen.
     */
    private var editMode = false
    private var autoShowEnabled = false
    /**
     * Holds only the draft autosave subscription, so onDestroy can dispose it.
     */
    private var subscription: Disposable? = null
    private var resource: Resource? = null
    private var anonymousMode = false
    private var anonymousTutorialShown = false
    /**
     * Guards against double submits. Only the failure paths clear it: a stream error, an error
     * status, or a missing login or profile.
     */
    private var sending = false
    /**
     * Starts true, so a submit creates a private note until setPrivateNoteMode(false) is called.
     */
    private var privateNoteMode = true
    /**
     * Set only when a comment comes back with OK status, and passed to the comment tab screen.
     */
    private var lastCommentId = ""

    /**
     * Only the comment title limit and the minimum text length come from remote config. Note
     * limits and both text limits are fixed.
     */
    private val commentTitleLimit = remoteConfigFetcher.getCommentTitleLength()
    private val noteTitleLimit = 180
    private val noteTextLimit = 8000
    private val minTextLength = remoteConfigFetcher.getCommentTextMinLength()
    private val commentTextLimit = 8000

    /**
     * Emits a (title, text) pair on every edit. Only the subscription made in onFirstViewAttach
     * consumes it, and a PublishSubject does not replay, so pairs sent before that are dropped.
     */
    private val onCommentDraftObserver: PublishSubject<Pair<String, String>> by lazy { PublishSubject.create() }
    /**
     * Ordered list of chosen share targets. addShareOptions skips equal entries, and
     * addSpaceShareOption replaces every space entry.
     */
    private val shareOptions = mutableListOf<ShareTarget>()
    
    /**
     * True only while the anonymous tutorial has not been shown and the user is logged in.
     */
    private val canUseAnonymousMode: Boolean
        get() = !anonymousTutorialShown && authBravebexInteractor.isLoggedIn()

    /**
     * Only an OtherAppsShareOption counts, so space options alone never open the native share
     * panel.
     */
    private val hasAddedShareOption: Boolean
        get() = shareOptions.any { it is OtherAppsShareOption }

    /**
     * Copies the stored anonymous setting into the field used for posting and drafts, and into the
     * view.
     */
    private fun observeAnonymousCommentMode() {
        settingsInteractor.observeAnonymousCommentMode().withDefaults(schedulers).subscribeWithGlobal { it: Boolean ->
            anonymousMode = it
            viewState.setAnonymousCommentMode(it)
        }
    }

    /**
     * Badge visibility is recomputed whenever the tutorial flag changes, because
     * canUseAnonymousMode depends on it.
     */
    private fun observeAnonymousTutorialPopupShown() {
        startupActionsInteractor.observeAnonymousTutorialPopupShown().withDefaults(schedulers).subscribeWithGlobal { it: Boolean ->
            anonymousTutorialShown = it
            viewState.setNotificationsBadgeVisible(canUseAnonymousMode)
        }
    }

    /**
     * Used for edits. Both generic errors and bad connection show the send error toast after the
     * base handling.
     */
    private inner class SendErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showToastFromResource(StringResourceIds.flat_comment_send_error)
        }

        override fun showBadConnection() {
            super.showBadConnection()
            viewState.showToastFromResource(StringResourceIds.flat_comment_send_error)
        }
    }

    private inner class PostCommentErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showToastFromResource(StringResourceIds.flat_comment_send_error)
        }
    }

    private inner class NoteErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showToastFromResource(StringResourceIds.flat_comment_send_error)
        }
    }

    /**
     * A status other than OK or ERROR does nothing and leaves sending set. On OK with share
     * options chosen, the share link flow runs before finishing.
     */
    private fun onCommentSent(comment: Comment) {
        when (comment.status) {
            COMMENT_STATUS_OK -> {
                lastCommentId = comment.id
                if (shareOptions.isNotEmpty()) {
                    generateShareLinkAndShareComment(comment)
                } else {
                    onCommentFinished()
                }
            }

            COMMENT_STATUS_ERROR -> {
                sending = false
                viewState.showToastFromResource(StringResourceIds.flat_comment_send_error)
            }
        }
    }

    /**
     * A random request key ties this request to its result. The current space tags are passed in,
     * and any result that is not a list is ignored.
     */
    private fun openSelectSpacesScreen() {
        val requestKey = UUID.randomUUID().toString()
        withDefaultsSingle(
            screensInteractor.showScreen(
                requestKey,
                SelectSpacesScreen(
                    requestKey,
                    getSpaceIds(),
                ),
            ),
            schedulers,
        ).subscribeWithGlobal { it: Any? ->
            (it as? List<ShareTarget>)?.let(::addSpaceShareOption)
        }
    }

    /**
     * The profile is fetched first, and the post runs only inside the success callback, so a
     * logged-out user never reaches the network call.
     */
    private fun postComment(title: String, text: String) {
        if (!sending) {
            sending = true

            prepareSendComment({ user ->
                var sendUser = user
                // Anonymous posts go out as a user with an empty uid, the localized anonymous name
                // and no achievements.
                if (anonymousMode) {
                    sendUser = User(
                        "",
                        context.getString(StringResourceIds.flat_comments_anonymous_name),
                        emptyList(),
                        )
                }
                // An empty title falls back to the resource title. For example, "" with a resource
                // titled "News" sends "News", and with no resource it sends "".
                val curTitle = title.ifEmpty { resource?.title.toStringOrEmpty() }
                commentsInteractor.postComment(
                        resourceId,
                        parentId = "",
                        sendUser,
                        curTitle,
                        text,
                        null,
                        "",
                        anonymousMode,
                        )
                        .flatMap { comment ->
                            if (comment.status == COMMENT_STATUS_OK) {
                                // The draft is deleted only for an OK status. andThen emits the
                                // comment after the delete completes, so a failed delete arrives
                                // as an error instead.
                                commentDraftInteractor.deleteCommentDraft(resourceId).andThen(Observable.just(comment))
                            } else {
                                Observable.just(comment)
                            }
                        }.withDefaults(schedulers)
                    .doOnError { sending = false }
                    .subscribeWithGlobal(
                        { it: Comment ->
                            onCommentSent(it)
                        },
                        PostCommentErrorConsumer(),
                    )
            }, {
                // Reached when the user is not logged in or the profile load failed. Sending is
                // cleared so the user can retry after signing in.
                router.navigateTo(SigninBottomSheetScreen())
                sending = false
            })
        }
    }

    /**
     * The note title falls back in order: the user title, then a non-empty resource title, then
     * the first 120 characters of the text. For example, an empty title, no resource title and 300
     * characters of text give a 120-character title.
     */
    private fun postPrivateNote(title: String, text: String) {
        if (!sending) {
            sending = true
            withDefaultsCompletable(
                noteInteractor.createNote(
                    CreateNoteRequest(
                        resourceId,
                        resource?.url.toStringOrEmpty(),
                        resource?.description.toStringOrEmpty(),
                        title
                            .ifEmpty { resource?.title }
                            ?.takeIf { it.isNotEmpty() }
                            ?: text.take(120),
                        text,
                        WIZEBROWSER_NOTE_SOURCE,
                    )
                ),
                schedulers,
            )
                .doOnError { sending = false }
                .subscribeWithGlobal(
                    {
                        // Does nothing visible if the resource or its url is null.
                        finishPostPrivateNote()
                    },
                    NoteErrorConsumer(),
                )
        }
    }

    /**
     * Calls exactly one of the two callbacks, unless the profile stream neither succeeds nor
     * fails.
     */
    private fun prepareSendComment(
        successCallback: (user: User) -> Unit,
        onFailure: () -> Unit,
    ) {
        if (authInteractor.isLoggedIn()) {
            withDefaultsSingle(
                profileInteractor.getProfile(),
                schedulers
            )
                .subscribeWithGlobal(
                    { it: ProfileItem ->
                        successCallback(
                            User(it.uid, it.username, it.achievements.keys.toList())
                        )
                    }, object : OnErrorConsumer() {
                        // The base handling runs first and the error is logged, then the caller's
                        // failure path shows the sign-in sheet.
                        override fun accept(error: Throwable) {
                            super.accept(error)
                            FdLog.errorWithThrowable(
                                "CommentInputPresenter",
                                "There is an error for getting User Profile in prepareSendComment",
                                error
                            )
                            onFailure()
                        }
                    }
                )
        } else {
            onFailure()
        }
    }

    private fun saveCommentDraft(title: String, text: String) {
        // Only resourceId, title, text and the current anonymousMode are stored. The five other
        // fields are always empty strings.
        withDefaultsCompletable(commentDraftInteractor.createOrUpdateCommentDraft(resourceId, title, text, "", "", "", "", "", anonymousMode), schedulers)
            .subscribeWithGlobal()
    }

    /**
     * The field changes at once so later posts use it. The flag is then stored, the user type is
     * observed for it, and on success the toast state is recorded.
     */
    private fun setAnonymousCommentMode(anonymous: Boolean) {
        anonymousMode = anonymous
        withDefaultsSingle(
            settingsInteractor.setLiteModeFlag(anonymous)
                .andThen(startupActionsInteractor.observeUserType(anonymous))
                .doOnSuccess { setAnonymousCommentModeToastShown(anonymous) }, schedulers
        )
            .subscribeWithGlobal { it: Boolean ->
                if (canUseAnonymousMode) {
                    // While the tutorial is still allowed, it is marked shown first so
                    // canUseAnonymousMode turns false, and then the dialog opens.
                    markAnonymousTutorialShown()
                    router.navigateTo(CommentsTutorialDialogScreen)
                } else if (!it && !anonymous) {
                    // Only turning the mode off with a false result pushes the state back to the
                    // view.
                    viewState.setAnonymousMode(anonymous)
                }
            }
    }

    /**
     * Once the toast state is stored, the last debounced draft is saved again so the draft's
     * anonymous flag matches the new mode.
     */
    private fun setAnonymousCommentModeToastShown(isAnonymous: Boolean) {
        withDefaultsCompletable(startupActionsInteractor.setAnonymousModeToastShown(isAnonymous), schedulers)
            .subscribeWithGlobal { saveCommentDraft(draftTitle, draftText) }
    }

    private fun markAnonymousTutorialShown() {
        withDefaultsCompletable(startupActionsInteractor.setAnonymousTutorialPopupShown(), schedulers)
            .subscribeWithGlobal()
    }

    /**
     * Duplicates are checked with equals through contains. The view always receives the whole
     * list, not only the new items.
     */
    private fun addShareOptions(options: List<ShareTarget>) {
        options.forEach { option ->
            if (!shareOptions.contains(option)) {
                shareOptions.add(option)
            }
        }
        viewState.showShareOptions(shareOptions)
    }

    private fun shareOrFinish(comment: Comment, shareText: String, link: String) {
        // Only an OtherAppsShareOption opens the share panel with the built text. Otherwise the
        // flow goes on to finishing.
        if (hasAddedShareOption) {
            showShareDialog(shareText)
        } else {
            onCommentFinished()
        }
    }

    /**
     * A picker result replaces the whole space selection, so an empty list clears every space
     * option.
     */
    private fun addSpaceShareOption(options: List<ShareTarget>) {
        shareOptions.removeAll { it is ShareToSpaceOption }
        shareOptions.addAll(options)
        viewState.showShareOptions(shareOptions)
    }

    private fun showShareDialog(shareText: String) {
        viewState.showNativeSharePanel(shareText, false)
    }

    /**
     * The stored comment is loaded first because editComment takes the loaded object along with
     * the new text and title. The result then goes through the same status handling as a new post.
     */
    private fun editComment(commentId: String, title: String, text: String) {
        commentsInteractor.getComment(commentId)
                .flatMapObservable { editableComment ->
                    commentsInteractor.editComment(editableComment, text, title)
                        .flatMap { comment ->
                            if (comment.status == COMMENT_STATUS_OK) {
                                commentDraftInteractor.deleteCommentDraft(resourceId).andThen(Observable.just(comment))
                            } else {
                                Observable.just(comment)
                            }
                        }
                }.withDefaults(schedulers).subscribeWithGlobal(
            { it: Comment ->
                onCommentSent(it)
            },
            SendErrorConsumer(),
        )
    }

    /**
     * Replaces this screen instead of pushing a new one, and needs a resource url. Without one,
     * nothing happens.
     */
    private fun openResourceScreen() {
        resource?.url?.let { url ->
            router.replaceScreen(
                screensInteractor.createCommentTabScreen(
                    url,
                    resourceId,
                    lastCommentId,
                    needOpenComments = true,
                )
            )
        }
    }

    private fun finishPostPrivateNote() {
        resource?.url?.let { url ->
            router.replaceScreen(
                screensInteractor.createCommentTabScreen(
                    url,
                    resourceId,
                    lastCommentId,
                    needOpenComments = true,
                    isPrivateNote = true,
                )
            )
        }
    }

    /**
     * Both requests run in parallel on io. A failed offer becomes the empty offer, so the
     * promocode turns into "", but a failed share response fails the whole Single.
     */
    private fun generateShareCommentString(commentId: String): Single<Pair<String, String>> {
        return Single.zip(
            commentsInteractor.getShareResponse(commentId).subscribeOn(schedulers.io()),
            offerInteractor.getOffer(OfferId.PromoInviterOffer.offerId)
                .onErrorReturnItem(OfferDefaults.emptyOffer)
                .subscribeOn(schedulers.io())
        ) { shareResponse, offer ->
            Pair(shareResponse.url, offer.data?.promocode.toStringOrEmpty())
        }
    }

    /**
     * Turns the comment's share url and promocode into share text through the referral manager,
     * and keeps the url beside the text for shareOrFinish.
     */
    private fun generateShareLinkAndShareComment(comment: Comment) {
        withDefaultsSingle(
            generateShareCommentString(comment.id)
                .flatMap { (url, promocode) ->
                    promocodeReferralManager.createAndSendLinkWithParameters(StringResourceIds.flat_share_review_text, url, promocode)
                        .map { shareText -> Pair(shareText, url) }
                }
                .subscribeOn(schedulers.io()),
            schedulers,
        ).subscribeWithGlobal { (shareText, link) ->
            shareOrFinish(comment, shareText, link)
        }
    }

    /**
     * Drafts with empty text are not shown, and load errors are deliberately ignored, since a
     * missing draft is normal.
     */
    private fun getCommentDraft() {
        withDefaultsSingle(commentDraftInteractor.getCommentDraft(resourceId), schedulers)
            .subscribeWithGlobal(
                { draft ->
                    if (draft.text.isNotEmpty()) {
                        viewState.showDraft(draft)
                    }
                },
                object : OnErrorConsumer() {
                    override fun accept(error: Throwable) { }
                }
            )
    }

    /**
     * A title the user typed is returned as is even when it is too long. Only the fallback
     * resource title is cut. For example, with a limit of 180, a 200-character resource title
     * becomes its first 180 characters.
     */
    private fun resolveTitle(usersTitle: String): String {
        val resourceTitle = resource?.title.toStringOrEmpty()
        return usersTitle.ifEmpty {
            if (resourceTitle.length > getTitleLimit()) {
                resourceTitle.slice(0 until getTitleLimit())
            } else {
                resourceTitle
            }
        }
    }

    private fun getResource() {
        withDefaultsSingle(resourcesInteractor.loadResource(resourceId), schedulers)
            .subscribeWithGlobal {
                resource = it
                // A null resource ends the callback here, before the keyboard or sign-in logic
                // runs.
                viewState.showResource(resource?: return@subscribeWithGlobal)
                if (authInteractor.isLoggedIn()) {
                    viewState.showKeyboard()
                } else {
                    // For a logged-out user the sign-in sheet opens. An Idle result shows the
                    // keyboard, and any other result leaves the screen.
                    val requestKey = UUID.randomUUID().toString()
                    withDefaultsSingle(
                        screensInteractor.showScreen(
                            requestKey,
                            SigninBottomSheetScreen(requestKey),
                        ),
                        schedulers,
                    ).subscribeWithGlobal { result: Any? ->
                        when (result) {
                            is SigninState.Idle -> {
                                viewState.showKeyboard()
                            }
                            else -> {
                                router.exit()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Collects the tags of the chosen spaces so the spaces picker can show the current selection.
     */
    private fun getSpaceIds(): Array<String> =
        shareOptions.filterIsInstance<ShareToSpaceOption>()
            .map(ShareToSpaceOption::spaceTag)
            .toTypedArray()

    /**
     * The fallback type opens the spaces picker, the space type does nothing here, and every other
     * ShareType becomes a destination added through addShareOptions.
     */
    fun onAddMoreClicked() {
        val requestKey = UUID.randomUUID().toString()
        withDefaultsSingle(
            screensInteractor.showScreen(requestKey, ShareCommentMenuScreen(requestKey)), schedulers
        )
            .subscribeWithGlobal { it: Any? ->
                if (it is ShareType) {
                    when (it) {
                        is ShareType.FallbackShareType -> {
                            openSelectSpacesScreen()
                        }
                        is ShareType.SpaceShareType -> {
                        }
                        else -> {
                            val shareDestination = ShareType.toDestination(it)
                            addShareOptions(listOf(shareDestination))
                        }
                    }
                }
            }
    }

    /**
     * Both limits follow privateNoteMode, so after a mode change setTextLimits must be called
     * again, as setPrivateNoteMode does.
     */
    private fun getTextLimit() = if (privateNoteMode) noteTextLimit else commentTextLimit

    private fun getTitleLimit() = if (privateNoteMode) noteTitleLimit else commentTitleLimit

    fun onAnonymousModeToggled(isAnonymous: Boolean) {
        setAnonymousCommentMode(isAnonymous)
    }

    /**
     * Exits first, then sends autoShowEnabled back as the result under screenKey.
     */
    fun navigateToScreen() {
        router.exit()
        router.setResult(screenKey, BackResult(autoShowEnabled))
    }

    /**
     * In create mode this does nothing, so the screen stays open after a plain post.
     */
    fun onCommentFinished() {
        if (editMode) {
            openResourceScreen()
        }
    }

    fun onFriendsRequested(query: String) {
        if (authBravebexInteractor.isLoggedIn()) {
            // Asks for at most 30 suggestions matching the query.
            withDefaultsSingle(userInteractor.getSuggestedFriendsForMention(query, 30), schedulers)
                .subscribeWithGlobal(viewState::showFriends)
        } else {
            // A logged-out request opens the sign-in sheet instead. An Idle result only refreshes
            // the badge, and the query is not retried.
            val requestKey = UUID.randomUUID().toString()
            withDefaultsSingle(
                screensInteractor.showScreen(
                    requestKey,
                    SigninBottomSheetScreen(requestKey),
                ),
                schedulers,
            ).subscribeWithGlobal { result: Any? ->
                when (result) {
                    is SigninState.Idle -> {
                        viewState.setNotificationsBadgeVisible(canUseAnonymousMode)
                    }

                    else -> { }
                }
            }
        }
    }

    /**
     * Removes the first equal entry, and does not refresh the view.
     */
    fun onShareOptionRemoved(option: ShareTarget) {
        shareOptions.remove(option)
    }

    fun setPrivateNoteMode(value: Boolean) {
        privateNoteMode = value
        viewState.setPrivate(privateNoteMode)
        viewState.setTextLimits(getTitleLimit(), minTextLength, getTextLimit())
    }

    /**
     * Edit wins over note mode. Edit mode without a commentId falls through to a note or a public
     * post, depending on privateNoteMode.
     */
    fun submitComment(title: String, text: String, commentId: String?) {
        when {
            editMode && commentId != null -> {
                editComment(commentId, title, text)
            }
            privateNoteMode -> {
                postPrivateNote(title, text)
            }
            else -> {
                postComment(title, text)
            }
        }
    }

    /**
     * Each over-limit change schedules its own callback after a 500 ms delay, so quick typing past
     * the limit can fire several trims.
     */
    fun onTextChange(length: Int, maxLength: Int, trimCallback: () -> Unit) {
        if (length > maxLength) {
            withDefaultsCompletable(
                Completable.complete().delay(500, TimeUnit.MILLISECONDS),
                schedulers,
            )
                .subscribeWithGlobal { trimCallback() }
        }
    }

    fun onTextChange(title: String, text: String) {
        updateSubmitState(title, text)
        onCommentDraftObserver.onNext(Pair(title, text))
        // Text overflow hides the keyboard, while title overflow trims the title.
        onTextChange(text.length, getTextLimit(), { viewState.hideKeyboard() })
    }

    fun onTitleChange(title: String, text: String) {
        updateSubmitState(title, text)
        onCommentDraftObserver.onNext(Pair(title, text))
        onTextChange(title.length, getTitleLimit(), { viewState.trimTitle() })
    }

    fun setEditMode(value: Boolean) {
        editMode = value
    }

    fun setAutoShow(value: Boolean) {
        autoShowEnabled = value
    }

    fun updateSubmitState(title: String, text: String) {
        val titleText = resolveTitle(title)
        // The resolved title, so possibly the cut resource title, is checked, and the text must be
        // between the minimum and the limit. For example, with a minimum of 3, the text "ab"
        // disables submit. isNotEmpty keeps submit disabled even when the minimum is 0.
        val isEnabled = titleText.length <= getTitleLimit() && text.length <= getTextLimit() && minTextLength <= text.length && text.isNotEmpty()
        viewState.setSubmitEnabled(isEnabled)
    }

    override fun onDestroy() {
        // Only the autosave subscription is disposed here. The other subscriptions are handed to
        // subscribeWithGlobal.
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The view gets the draft and limits before the async loads start, so it renders right
        // away.
        viewState.showTitleAndText(draftTitle, draftText)
        updateSubmitState(draftTitle, draftText)
        viewState.setPrivate(privateNoteMode)
        viewState.setShareVisible(false)
        viewState.setTextLimits(getTitleLimit(), minTextLength, getTextLimit())

        getResource()
        getCommentDraft()

        observeAnonymousTutorialPopupShown()
        observeAnonymousCommentMode()

        // Edits are debounced by 100 ms, and skip(1) throws away the first settled pair after
        // attach. Later pairs update the draft fields and are saved.
        subscription = onCommentDraftObserver
            .hide()
            .debounce(100, TimeUnit.MILLISECONDS)
            .skip(1)
            .let { it.withDefaults(schedulers) }
            .subscribeWithGlobal(
                {
                    draftTitle = it.first
                    draftText = it.second
                    saveCommentDraft(it.first, it.second)
                },
            )
    }

    companion object {
        /**
         * Status codes compared against Comment.status. Any other value is ignored by
         * onCommentSent.
         */
        private const val COMMENT_STATUS_OK = 0
        private const val COMMENT_STATUS_ERROR = 2
        private const val WIZEBROWSER_NOTE_SOURCE = "wizebrowser"
    }
}
