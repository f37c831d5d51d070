/*
 * Loads the inviter offer's promocode and drives the send-promocode screen. Attaching a view
 * starts a load. An offer without a promocode is turned into an error, so the view ends up either
 * showing the code with the disclaimer or in the reload state. Sharing disables the button and
 * asks the referral manager to build link text from a string resource and the code. It then
 * re-enables the button and either opens sharing or passes the error to the default handler.
 */
package com.bravebex.evry.presentation.promocode

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.services.referrals.ReferralManager
import io.reactivex.Single

class SendPromocodePresenter(
    private val router: Router,
    private val offerInteractor: OfferInteractor,
    private val schedulers: SchedulerProvider,
    private val promocodeReferralManager: ReferralManager,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SendPromocodeView>(errorHandler) {

    /**
     * Each attach starts a fresh load, so the code is fetched again whenever a view attaches.
     */
    override fun attachView(view: SendPromocodeView) {
        super.attachView(view)
        refreshPromocodeOffer()
    }

    fun refreshPromocodeOffer() {
        // An offer whose promocode is null or empty becomes an IllegalStateException, so it
        // reaches ReloadErrorConsumer instead of showing a blank code.
        compositeSubscribeSingle(
            offerInteractor
                .getOffer(OfferId.PromoInviterOffer.offerId)
                .flatMap { if (it.data?.promocode?.isNotEmpty() == true) it.toSingle() else Single.error<Offer>(IllegalStateException("promocode can't be null")) }
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.showProgress() },
            { offer ->
                val offerPromocode = offer.data?.promocode
                // orEmpty only satisfies the nullable type; the flatMap check means the code is
                // non-empty here.
                viewState.showPromocode(
                    promocode = offerPromocode.orEmpty(),
                    message = offer.disclaimer
                )
            },
            ReloadErrorConsumer()
        )
    }

    fun createDynamicLinkAndShare(promocode: String) {
        viewState.disableButton()
        promocodeReferralManager.createAndSendLinkWithParameters(
            StringResourceIds.flat_refferal_link_text,
            promocode,
            {
                viewState.enableButton()
                viewState.sharePromocode(
                    shareText = it,
                    taskId = PROMOCODE_TASK_ID
                )
            },
            {
                viewState.enableButton()
                defaultErrorHandler.invoke(it)
            }
        )
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Runs the base error handling first, then shows the reload state so the user can retry
     * through refreshPromocodeOffer.
     */
    inner class ReloadErrorConsumer : OnErrorConsumer() {
        override fun accept(throwable: Throwable) {
            super.accept(throwable)
            viewState.showReloadState()
        }
    }

    private companion object {
        /**
         * Task id handed to the view along with the share text.
         */
        const val PROMOCODE_TASK_ID = "promo-inviter"
    }
}
