/*
 * Runs the screen where a user writes a new review of a resource or edits an existing one. When
 * the view is created, the presenter loads the resource, sends a signed-out user to the login
 * screen, and restores any saved draft. Each title or text change re-checks the submit button and
 * feeds a debounced stream that autosaves the draft. Submitting either updates the review, or
 * posts it and builds share text while a reward-offer lookup decides whether a share screen
 * follows. The posted or edited review id is kept in commentText and sent back through the router
 * before the screen exits.
 */
package com.bravebex.evry.presentation.review

import com.bravebex.evry.extensions.getReviewMaxLength
import com.bravebex.evry.extensions.getCommentTextMinLength
import com.bravebex.evry.extensions.getCommentTitleLength
import com.bravebex.evry.extensions.getReviewTitleMaxWords
import com.bravebex.evry.extensions.isMoneyEnabled
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.types.ReviewRewardOffer
import com.bravebex.evry.interactions.offers.types.ShareReviewOffer
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.dives.draft.ReviewDraftInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ShareScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SignInResult
import com.bravebex.evry.services.referrals.PromocodeReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.mobile.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.SingleSource
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import com.bravebex.evry.model.data.Offer
import app.feed.Resource
import model.emptyOffer
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import social.Comment
import social.ShareResponse

/**
 * Two RemoteConfigFetcher instances arrive: remoteConfig is read lazily for the money flag, while
 * remoteConfigFetcher is read only during construction for the length limits.
 */
class ReviewInputPresenter(
    private val resourcesInteractor: ResourcesInteractor,
    private val commentsInteractor: CommentsInteractor,
    private val reviewDraftInteractor: ReviewDraftInteractor,
    private val offerInteractor: OfferInteractor,
    private val authInteractor: AuthInteractor,
    private val promocodeReferralManager: PromocodeReferralManager,
    private val remoteConfig: RemoteConfigFetcher,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ReviewInputView>(errorHandler) {
    /**
     * Null until onViewCreated loads it; posting, draft saving and draft fetching return early
     * while it is null.
     */
    private var resource: Resource? = null
    /**
     * All four limits are read once at construction, so later remote config changes need a new
     * presenter.
     */
    private val titleMaxLength: Int = remoteConfigFetcher.getCommentTitleLength()
    private val minTextLength: Int = remoteConfigFetcher.getCommentTextMinLength()
    private val maxTextLength: Int = remoteConfigFetcher.getReviewMaxLength()
    private val maxWords: Int = remoteConfigFetcher.getReviewTitleMaxWords()
    /**
     * Holds the id of the posted or edited review, not its text; while empty, no result is sent
     * back to the router.
     */
    private var commentText = ""

    private var resultSubscription: ResultListenerHandler? = null
    private var viewAttachSubscription: Disposable? = null

    /**
     * A random key created once per presenter, so the login screen's result reaches only this
     * presenter's listener.
     */
    private val resultCode: String by lazy { UUID.randomUUID().toString() }
    /**
     * A PublishSubject keeps no past values, so pairs pushed before onFirstViewAttach subscribes
     * are lost.
     */
    private val onReviewDraftObserver: PublishSubject<Pair<String, String>> by lazy { PublishSubject.create() }
    private val isRemoteMoneyEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.isMoneyEnabled()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Submit stays disabled until a change passes updateSubmitState's checks.
        viewState.setSubmitEnabled(false)
        viewState.setLengthLimits(titleMaxLength, minTextLength, maxTextLength)

        // distinctUntilChanged drops repeated pairs, and the 100 ms debounce saves only the last
        // pair of a burst of quick keystrokes.
        val reviewDraftFlowable = onReviewDraftObserver
            .distinctUntilChanged()
            .debounce(DRAFT_UPDATE_DEBOUNCE, TimeUnit.MILLISECONDS)
            .withDefaults(schedulers)

        viewAttachSubscription = subscribeObservable(reviewDraftFlowable, { (title, text) ->
            saveReviewDraft(title, text)
        })
    }

    override fun detachView(view: ReviewInputView?) {
        super.detachView(view)
    }

    /**
     * Disposing resultSubscription removes the login result listener, so a late sign-in result
     * cannot reach a destroyed presenter.
     */
    override fun onDestroy() {
        viewAttachSubscription?.dispose()
        viewAttachSubscription = null
        resultSubscription?.dispose()
        resultSubscription = null
        super.onDestroy()
    }

    fun onViewCreated(resourceId: String) {
        subscribeSingle(
            resourcesInteractor.getResource(resourceId).withDefaults(schedulers),
            {
                resource = it
                viewState.showResource(it)

                // The listener is registered before navigating so the login result is not missed;
                // any result other than SignInResult.Success closes this screen.
                if (authInteractor.isLoggedIn()) {
                    viewState.onUserAuthorized()
                } else {
                    resultSubscription = router.setResultListener(resultCode) { result ->
                        if (result is SignInResult.Success) {
                            viewState.onUserAuthorized()
                        } else {
                            router.exit()
                        }
                    }
                    router.navigateTo(LoginScreen(resultCode))
                }
                // Called after resource is set, because fetchReviewDraft needs its id; it runs
                // whether or not the user is signed in.
                fetchReviewDraft()
            }
        )
    }

    fun onTitleChange(
        title: String,
        text: String
    ) {
        updateSubmitState(title, text)
        // The warning appears only past the limit, after the delay in onTextChange.
        onTextChange(title.length, titleMaxLength) {
            viewState.showTitleWarning()
        }
    }

    fun onDescriptionChange(
        title: String,
        description: String
    ) {
        updateSubmitState(title, description)
        onTextChange(description.length, maxTextLength) {
            viewState.showDescriptionWarning()
        }
    }

    fun onSubmit(
        isEdit: Boolean,
        reviewId: String?,
        title: String,
        text: String
    ) {
        // isEdit with a null reviewId falls through to posting a new review.
        if (isEdit && reviewId != null) {
            editReview(reviewId, title, text)
        } else {
            postAndShareReview(title, text)
        }
    }

    private fun editReview(
        reviewId: String,
        title: String,
        body: String
    ) {
        subscribeWithConsumer(
            commentsInteractor.updateReview(reviewId, title, body).withDefaults(schedulers),
            {
                // Setting the id first lets closeWithResult send it; with an empty id the screen
                // would stay open.
                commentText = reviewId
                closeWithResult()
            },
            ReviewSubmitErrorConsumer()
        )
    }

    private fun postAndShareReview(
        title: String,
        body: String
    ) {
        // Does nothing, not even disabling the inputs, if the resource has not loaded yet.
        val itemResource = resource ?: return
        val useTitle = resolveTitle(title)
        // Title fallback order: the entered title, then the resource title cut to titleMaxLength,
        // then the body's first non-empty line limited to maxWords.
        val publishTitle = if (useTitle.isEmpty()) {
            truncateToWordLimit(body)
        } else {
            useTitle
        }
        // On success both controls stay disabled because the screen exits; the error consumer
        // turns only submit back on.
        viewState.setSubmitEnabled(false)
        viewState.setInputEnabled(false)

        // Posts the review, completes the draft, fetches the share link and share-offer
        // parameters, then turns them into share text.
        val commentSingle = commentsInteractor
            .postReview(itemResource.getId(), publishTitle, body)
            .flatMap { saveDraftAndBuildShare(itemResource, it) }
            .flatMap(::buildShareLink)
            .subscribeOn(schedulers.io())

        // A failed reward-offer lookup becomes emptyOffer, so only errors from the posting chain
        // reach ReviewShareErrorConsumer.
        val offerMoneyRewardSingle = offerInteractor
            .getOffer(ReviewRewardOffer.id)
            .onErrorReturn { emptyOfferOnError(it) }
            .subscribeOn(schedulers.io())

        // Waits for both; the boolean is true only when a real reward offer exists and money is
        // enabled remotely.
        val combinedSingle = Single.zip<String, Offer, Pair<String, Boolean>>(
            commentSingle,
            offerMoneyRewardSingle,
            this::combineShareResult
        )

        subscribeWithConsumer(
            combinedSingle.withDefaults(schedulers),
            { (shareText, isInstall) ->
                if (commentText.isNotEmpty()) {
                    router.sendResult(RESULT_SUCCESS_SHARE, commentText)
                }
                router.exit()
                // The share screen opens after exit and only when combineShareResult returned
                // true.
                if (isInstall) {
                    router.navigateTo(ShareScreen(shareText))
                }
            },
            ReviewShareErrorConsumer()
        )
    }

    /**
     * With titleMaxLength 5 and an empty entered title, a resource titled "Mountain" gives
     * "Mount"; a null resource or title gives "".
     */
    private fun resolveTitle(enteredTitle: String): String =
        if (enteredTitle.isEmpty()) resource?.getTitle().orEmpty().let { defaultTitle ->
            if (defaultTitle.length > titleMaxLength) {
                defaultTitle.slice(0 until titleMaxLength)
            } else {
                defaultTitle
            }
        } else {
            enteredTitle
        }

    /**
     * completeDraft must finish before the share data is built; if it fails, the share steps are
     * skipped and the error propagates.
     */
    private fun saveDraftAndBuildShare(
        itemResource: Resource,
        comment: Comment
    ): SingleSource<Pair<String, String>> =
        reviewDraftInteractor
            .completeDraft(itemResource.getId())
            .andThen(buildShareData(comment.id))

    private fun buildShareData(commentId: String): Single<Pair<String, String>> {
        // Recorded as a side effect here, so the id is kept even if a later share step fails.
        commentText = commentId

        val shareResponseSingle = commentsInteractor
            .getShareResponse(commentText)
            .subscribeOn(schedulers.io())
        val offerSingle = offerInteractor
            .getOffer(ShareReviewOffer.id)
            .onErrorReturnItem(emptyOffer())
            .subscribeOn(schedulers.io())

        // Errors from the share response propagate; offer errors are replaced with emptyOffer
        // before the zip.
        return Single.zip<ShareResponse, Offer, Pair<String, String>>(
            shareResponseSingle,
            offerSingle,
            ::combineShareData
        )
    }

    /**
     * first is the share link and second the share-offer parameters, both formatted into the share
     * text resource.
     */
    private fun buildShareLink(pair: Pair<String, String>): SingleSource<String> =
        promocodeReferralManager.getShareText(
            R.string.flat_share_review_text,
            pair.first,
            pair.second
        )

    private fun saveReviewDraft(
        title: String,
        text: String
    ) {
        // Drafts typed before the resource loads are dropped.
        val resourceId = resource?.getId() ?: return
        subscribeCompletable(
            reviewDraftInteractor
                .saveDraft(resourceId, title, text)
                .withDefaults(schedulers)
        )
    }

    private fun fetchReviewDraft() {
        val resourceId = resource?.getId() ?: return

        // Restores the draft title through toStringOrEmpty and the description unchanged.
        subscribeWithConsumer(
            reviewDraftInteractor.getDraft(resourceId).withDefaults(schedulers),
            {
                viewState.showDraft(it.title.toStringOrEmpty(), it.description)
            },
            object : OnErrorConsumer() {
                // Failing to load a draft is silently ignored.
                override fun onError(error: Throwable) {
                }
            }
        )
    }

    private fun closeWithResult() {
        if (commentText.isNotEmpty()) {
            router.sendResult(RESULT_SUCCESS_SHARE, commentText)
            router.exit()
        }
    }

    fun updateSubmitState(
        title: String,
        text: String
    ) {
        // The check uses the resolved title, so an empty entered title passes when the resource
        // title fits after truncation.
        val resolvedTitle = resolveTitle(title)

        val isTitleLengthValid = resolvedTitle.length <= titleMaxLength
        val textLength = text.length

        // The text must be between minTextLength and maxTextLength inclusive; the isNotEmpty check
        // below also rejects empty text when minTextLength is 0.
        val isReviewLengthValid = textLength <= maxTextLength && minTextLength <= textLength

        val isSubmitButtonEnabled = isTitleLengthValid && isReviewLengthValid && text.isNotEmpty()
        viewState.setSubmitEnabled(isSubmitButtonEnabled)
        // The raw title, not the resolved one, goes into the draft stream.
        onReviewDraftObserver.onNext(title to text)
    }

    private fun onTextChange(
        length: Int,
        maxLength: Int,
        runnable: () -> Unit
    ) {
        // With maxLength 100, a length of 101 shows the warning 500 ms later; each over-limit
        // change schedules another warning.
        if (length > maxLength) {
            val completable = Completable.complete()
                .delay(SUBMIT_BUTTON_ANIM_DELAY, TimeUnit.MILLISECONDS)
            subscribeCompletable(completable.withDefaults(schedulers), {
                runnable.invoke()
            })
        }
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Turns submit back on after an error or completion of the edit call.
     */
    inner class ReviewSubmitErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.setSubmitEnabled(true)
        }

        override fun onComplete() {
            super.onComplete()
            viewState.setSubmitEnabled(true)
        }
    }

    /**
     * Behaves the same as ReviewSubmitErrorConsumer, for the post-and-share chain.
     */
    inner class ReviewShareErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.setSubmitEnabled(true)
        }

        override fun onComplete() {
            super.onComplete()
            viewState.setSubmitEnabled(true)
        }
    }

    /**
     * Takes the first non-empty line and splits it on single spaces. With maxWords 3, "Great tea
     * shop nearby\nmore" gives "Great tea shop". If no line is non-empty, the whole text is
     * returned.
     */
    private fun truncateToWordLimit(text: String): String =
        text.lines()
            .filterNot(String::isEmpty)
            .firstOrNull()
            ?.let { line ->
                line.split(" ").run {
                    if (size > maxWords) {
                        take(maxWords).joinToString(" ")
                    } else {
                        line
                    }
                }
            } ?: text

    /**
     * Compares the offer with a fresh emptyOffer() by equality, so a failed lookup counts as no
     * offer.
     */
    private fun combineShareResult(
        shareText: String,
        offer: Offer
    ): Pair<String, Boolean> = shareText to (offer != emptyOffer() && isRemoteMoneyEnabled)

    companion object {
        private const val SUBMIT_BUTTON_ANIM_DELAY = 500L

        private const val DRAFT_UPDATE_DEBOUNCE = 100L

        private const val RESULT_SUCCESS_SHARE = "10241"

        // Pairs the share link with the offer's detail parameters, turned into a string by
        // toStringOrEmpty even when details is null.
        private fun combineShareData(
            shareResponseData: ShareResponse,
            offer: Offer
        ): Pair<String, String> = shareResponseData.link to offer.details?.parameters.toStringOrEmpty()

        private fun emptyOfferOnError(@Suppress("UNUSED_PARAMETER") it: Throwable): Offer = emptyOffer()
    }
}
