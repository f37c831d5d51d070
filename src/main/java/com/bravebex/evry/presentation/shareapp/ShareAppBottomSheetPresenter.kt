/*
 * Drives the share-app bottom sheet: it fetches the inviter offer to show its reward and keep its
 * promocode, loads a video player page into the view, and builds a referral share text on request.
 * The state field follows the video page through idle, loading and loaded, and onRetry resets it
 * to idle before reloading. The referralLink field, set by the offer request, gates sharing.
 * Closing stores the option as unavailable before dismissing.
 */
package com.bravebex.evry.presentation.shareapp

import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.R
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.readRawResourceText
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.services.referrals.ReferralManager
import kotlin.LazyThreadSafetyMode

class ShareAppBottomSheetPresenter(
    private val context: Context,
    private val offerInteractor: OfferInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val specialOffersInteractor: SpecialOffersInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val promocodeReferralManager: ReferralManager,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareAppView>(errorHandler) {

    // Loading state of the video page shown in the sheet
    private sealed class PresenterState {
        object LoadingState : PresenterState()
        object IdleState : PresenterState()
        object LoadedState : PresenterState()
    }

    /**
     * Starts idle so that the first showInitialContent call can load the page.
     */
    private var state: PresenterState = PresenterState.IdleState

    /**
     * Stays null until the offer request succeeds, or if the offer has no data; while it is null,
     * onShareClicked does nothing.
     */
    private var referralLink: String? = null

    // Video player page with the video and poster placeholders filled in
    private val videoPlayerPage: String by lazy(LazyThreadSafetyMode.NONE) {
        // The raw template is read once, on first access; the NONE mode adds no locking.
        context.readRawResourceText(R.raw.videoplayer)
                .replace("%url%", "https://static.media.example/assets/introducing_browser.mp4")
                .replace("%posterurl%", "file:///android_res/drawable/share_app_video_placeholder.jpg")
    }

    override fun attachView(view: ShareAppView) {
        super.attachView(view)
        // Runs on every attach, not only the first, so a reattached view is hidden again too.
        viewState.setContentVisible(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once for each presenter, not on every reattach.
        getInviteFriendsOffer()
        viewState.showInitialState()
    }

    private fun getInviteFriendsOffer() {
        compositeSubscribeSingle(
                offerInteractor
                        .getOffer(OfferId.PromoInviterOffer.offerId)
                        .withDefaults(schedulers),
                { offer: Offer ->
                    referralLink = offer.data?.promocode
                    viewState.showInviteReward(offer.reward, false)
                }
        )
    }

    private fun showInitialContent() {
        // Only an idle presenter loads the page, so a repeat call while loading or loaded does
        // nothing.
        if (state != PresenterState.IdleState) return

        state = PresenterState.LoadingState
        viewState.showLoading()
        // onLoadedData and onReceivedError are what move state out of loading.
        viewState.showHtml(videoPlayerPage)
    }

    fun onCloseButtonClicked() {
        compositeSubscribeCompletable(
                startupActionsInteractor
                        .setOptionAvailable(
                                optionDialogType = StartupOffer.ShareAppOffer,
                                isAvailable = false
                        )
                        .withDefaults(schedulers),
                {
                    // Dismissal waits for the option flag to be stored, so the sheet is not
                    // dismissed if that write fails.
                    viewState.onDismiss()
                }
        )
    }

    fun onLoadedData() {
        compositeSubscribeCompletable(
                fromCallable2 {
                    // Marks the page loaded, so later showInitialContent calls are ignored until
                    // state is reset.
                    state = PresenterState.LoadedState

                    viewState.showLoaded()
                }
                        .subscribeOn(schedulers.mainThread())
                        .observeOn(schedulers.mainThread())
        )
    }

    fun onReceivedError() {
        compositeSubscribeCompletable(
                fromCallable2 {
                    // Back to idle so that a retry can load the page again.
                    state = PresenterState.IdleState

                    viewState.showErrorState()
                }
                        .subscribeOn(schedulers.mainThread())
                        .observeOn(schedulers.mainThread())
        )
    }

    fun onRetry() {
        // Forcing idle makes the guard in showInitialContent pass even if a load is pending or
        // done, so a retry always reloads.
        state = PresenterState.IdleState

        showInitialContent()
    }

    fun onShareClicked() {
        // With no promocode, the click is ignored and no progress is shown.
        referralLink?.let { referralLink ->
            compositeSubscribeCompletable(
                    startupActionsInteractor
                            .setShareAppShown(true)
                            .andThen(specialOffersInteractor.initDialogOfType(StartupOffer.ShareAppOffer))
                            .withDefaults(schedulers)
                            .doOnSubscribe { viewState.showSharingProgress() },
                    {
                        // Runs only after the share flag is stored and the dialog init completes;
                        // both listeners hide the progress themselves.
                        promocodeReferralManager.createAndSendLinkWithParameters(
                                shareTextResId = R.string.flat_refferal_link_text,
                                additionalParameters = referralLink,
                                successListener = { shareText ->
                                    viewState.hideProgress()

                                    viewState.shareText(shareText)
                                },
                                failListener = { exception ->
                                    viewState.hideProgress()

                                    defaultErrorHandler(exception)
                                }
                        )
                    },
                    ShareErrorConsumer()
            )
        }
    }

    /**
     * Handles errors from the flag and dialog chain: base handling first, then it hides the
     * progress that doOnSubscribe showed.
     */
    inner class ShareErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.hideProgress()
        }
    }
}
