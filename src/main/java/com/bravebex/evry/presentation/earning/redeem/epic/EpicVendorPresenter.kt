/*
 * Drives the redeem screen for one vendor kind: it loads the vendor into the base presenter and
 * turns a tapped amount into a confirm-screen request. It then waits for the confirm screen to
 * send a result through the router under a fixed key. A result of product id and quantity runs the
 * redeem call, refreshes the user's coins and opens the success screen. The result listener is
 * registered on first view attach, renewed after each result, and disposed in onDestroy.
 */
package com.bravebex.evry.presentation.earning.redeem.epic

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.RedeemConfirmScreen
import com.bravebex.evry.navigation.RedeemSuccessScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.base.BaseRedeemVendorPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import javax.inject.Inject
import kotlin.Pair
import redeem.RedeemVendors
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.model.data.RedeemType

@InjectViewState
class EpicVendorPresenter @Inject constructor(
    private val redeemInteractor: RedeemInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    authBravebexInteractor: AuthInteractor,
    screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseRedeemVendorPresenter<EpicVendorView, RedeemVendors.RedeemVendor.EpicVendor>(
    router,
    authBravebexInteractor,
    userCoinsInteractor,
    screensInteractor,
    profileInteractor,
    redeemInteractor,
    schedulers,
    remoteConfigFetcher,
    errorHandler,
) {
    /**
     * Handle for the router result listener; it is replaced on each re-registration and cleared on
     * destroy.
     */
    private var subscription: ResultListenerHandler? = null

    override fun getRedeemVendorById(vendorId: String) {
        redeemInteractor
            .getEpicVendor(vendorId)
            .withDefaults(schedulers)
            .subscribeWithGlobal { vendor ->
                setVendor(vendor)
                viewState.showVendorInfo(vendor)
            }
    }

    override fun onRedeemItemClicked(redeemAmountItem: RedeemAmountItem, vendorType: String) {
        val vendor = getVendor()
        if (vendor != null) {
            val amount = redeemAmountItem.amount
            // Coins per unit come from the vendor price, and 1000 is used when the price is null,
            // zero or negative. For example, an amount of 2000 at price 500 gives quantity 4, and
            // with no price it gives quantity 2.
            val coinsPerUnit = vendor
                .price
                ?.takeIf { it > 0 }
                ?: 1000
            val quantity = amount / coinsPerUnit
            router.navigateTo(
                RedeemConfirmScreen(
                    vendorId = vendor.id,
                    amount = amount,
                    quantity = quantity,
                )
            )
        } else {
            // A click that comes before any vendor has loaded shows an error instead of
            // navigating.
            viewState.showError()
        }
    }

    override fun selectCheapestAmount() {
        val vendor = getVendor()
        // This chain is null, and so ends in an error, when there is no vendor, the vendor has no
        // currency, or there are no redeem amounts or the list is empty. Otherwise the lowest coin
        // amount is shown together with the currency.
        val minItem = if (vendor != null) {
            vendor.currency?.let { currency ->
                getRedeemAmounts()
                    ?.minByOrNull { it.coins }
                    ?.let { cheapestAmount ->
                        viewState.setMinimumAmount(
                            epicVendorName = currency,
                            minimumAmount = cheapestAmount.coins
                        )
                    }
            }
        } else null

        if (minItem == null) {
            viewState.showError()
        }
    }

    override fun onDestroy() {
        // The listener is disposed before the base teardown so a late result can't start a redeem
        // on a destroyed presenter.
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Registered only on the first attach, so re-attaching a view does not add a second
        // listener.
        subscribeToRedeemResult()
    }

    private fun redeemEpicVendor(productId: String, quantity: Int) {
        redeemInteractor
            .redeem(getVendor()?.type, productId, quantity, email = null)
            .andThen(userCoinsInteractor.refreshUserCoins())
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showProgress()
            }
            .doFinally {
                // Progress is hidden on success, on error and on dispose alike.
                viewState.hideProgress()
            }
            .subscribeCompletable(
                {
                    // The current screen is closed before the success screen is pushed.
                    router.close()
                    router.navigateTo(RedeemSuccessScreen(productId))
                },
                VendorErrorConsumer()
            )
    }

    private fun subscribeToRedeemResult() {
        subscription = router
            .subscribeForResult(
                key = EPIC_REDEEM_VENDOR_RESULT_KEY,
                listener = ::onRedeemResult
            )
    }

    private fun onRedeemResult(data: Any) {
        (data as? Pair<*, *>)?.let { (productId, quantity) ->
            redeemEpicVendor(productId as String, (quantity as Number).toInt())
        }
        // The result subscription is one-shot, so listen for the next result again
        subscribeToRedeemResult()
    }

    inner class VendorErrorConsumer : OnErrorConsumer() {
        /**
         * Runs the base error handling first, then shows this screen's error state.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            viewState.showError()
        }
    }

    private companion object {
        private const val EPIC_REDEEM_VENDOR_RESULT_KEY = "10233"
    }
}
