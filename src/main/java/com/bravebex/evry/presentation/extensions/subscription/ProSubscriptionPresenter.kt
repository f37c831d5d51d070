/*
 * Drives the pro subscription screen: it loads the available subscriptions, tracks which one is
 * selected, launches its purchase and opens the terms page. The products field is the shared
 * state. The billing stream overwrites it and selectProduct rewrites its flags, and each change is
 * pushed to the view with showProducts. Until that stream emits, products is empty, so a purchase
 * attempt finds no selection and shows an error.
 */
package com.bravebex.evry.presentation.extensions.subscription

import android.app.Activity
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.core.scheduling.SchedulerProvider
import routing.Router

class ProSubscriptionPresenter(
    private val router: Router,
    private val billingManager: BillingManager,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val billingInteractor: BillingInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<ProSubscriptionView>(errorHandler) {

    /**
     * NONE skips locking: the first openTermsConditions call fetches the URL, and later calls
     * reuse it.
     */
    private val termsConditionUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getTermsOfUseUrl() }
    var products = listOf<ProSubscriptionProduct>()

    fun selectProduct(product: ProductInfo) {
        // Selection is by product id. The matching entry becomes selected and all others are
        // cleared, so an id not in the list leaves nothing selected.
        products = products.map {
            it.copy(isSelected = it.productInfo.productId == product.productId)
        }
        viewState.showProducts(products)
    }

    fun purchaseSelectedProduct(activity: Activity) {
        // Only the first selected entry is bought; with none selected, the view shows an error
        // instead.
        products
            .firstOrNull { it.isSelected }
            ?.let { purchase ->
                val purchaseInfo = purchase.productInfo
                // First non-empty offer token, if the product has any offers
                val offerId = purchaseInfo
                    .subscriptionOfferDetails
                    ?.firstOrNull { offer ->
                        offer.offerIdToken.isNotEmpty()
                    }?.offerIdToken

                // offerToken is null when the product has no offer details or every token is
                // empty.
                billingManager.launchPurchase(
                    activity,
                    productInfo = purchaseInfo,
                    offerToken = offerId
                )
                    .subscribeOn(schedulers.mainThread())
                    .observeOn(schedulers.mainThread())
                    .compositeSubscribeCompletable(
                        onSuccess = viewState::dismiss,
                        onError = ErrorConsumer()
                    )
            }
            ?: run {
                viewState.showError()
            }
    }

    fun openTermsConditions() {
        router.navigateTo(PrivacyAndTermsDialogDestination(termsConditionUrl))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // No callbacks are attached, so this screen does not react to its result.
        startupActionsInteractor
            .completeStartupActions(true)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()

        // Each emission rebuilds products and resets the selection to the last entry, so an
        // earlier choice is lost. For example, two products select index 1, while an empty list
        // selects nothing because lastIndex is -1.
        billingInteractor
            .observeAllProSubscriptions()
            .map { purchases ->
                purchases.mapIndexed { index, productInfo ->
                    // The last product starts out selected
                    ProSubscriptionProduct(
                        ProSubscriptionConfig.fromProductId(productInfo.productId),
                        productInfo,
                        index == purchases.lastIndex
                    )
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeObservable({
                products = it
                viewState.showProducts(it)
            })

        billingManager
            .connectBilling()
            .compositeSubscribeCompletable()
    }

    private inner class ErrorConsumer: OnErrorConsumer() {
        /**
         * The base error handling runs first, then the view shows its error.
         */
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showError()
        }
    }

}
