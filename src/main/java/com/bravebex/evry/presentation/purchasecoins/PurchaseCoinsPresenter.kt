/*
 * Shows billing products sorted by price and starts purchases for logged-in users. On every view
 * attach it subscribes to the billing manager's local-purchase stream and, after observeCoins
 * completes, consumes each stored local purchase. Product loading starts only on the first attach.
 * Purchase errors go through the base handler and then hide the progress.
 */
package com.bravebex.evry.presentation.purchasecoins

import android.app.Activity
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.BillingProduct
import com.bravebex.evry.interactions.billing.LocalPurchase
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class PurchaseCoinsPresenter(
        private val billingManager: BillingManager,
        private val billingInteractor: BillingInteractor,
        private val userCoinsInteractor: UserCoinsInteractor,
        private val authBravebexInteractor: AuthInteractor,
        private val schedulers: SchedulerProvider,
        private val router: Router,
        errorHandler: ErrorHandler) :
        BaseMoxyPresenter<PurchaseCoinsView>(errorHandler) {
    override fun attachView(view: PurchaseCoinsView) {
        super.attachView(view)
        billingManager.observeLocalPurchases()
                .subscribeCompletable()
        //Consume all local purchases
        userCoinsInteractor.observeCoins()
                .andThen(billingInteractor.getLocalPurchases())
                .flatMap { localPurchases -> consumeLocalPurchases(localPurchases) }
                .withDefaults(schedulers)
                .subscribeSingle()
    }

    /**
     * All purchases are consumed concurrently through flatMapCompletable. Once every consumption
     * completes, the same input list is emitted, and a single failed consumption fails the whole
     * Single. An empty list is emitted at once, without calling billing.
     */
    private fun consumeLocalPurchases(localPurchases: List<LocalPurchase>): Single<List<LocalPurchase>> {
        return if (localPurchases.isNotEmpty()) {
            Observable.fromIterable(localPurchases)
                    .flatMapCompletable { localPurchase ->
                        consumeLocalPurchase(localPurchase)
                    }
                    .toSingleDefault(localPurchases)
        } else {
            localPurchases.toSingle()
        }
    }

    private fun consumeLocalPurchase(localPurchase: LocalPurchase): Completable {
        return billingInteractor.consumePurchase(localPurchase.purchaseToken, localPurchase.productId)
    }

    fun observePurchaseCoins() {
        // Each emission of the product list is sorted again and replaces the view's items, so
        // later updates refresh the screen.
        billingInteractor.observeProducts().map { purchaseCoins ->
            sortByPrice(purchaseCoins)
        }
                .withDefaults(schedulers)
                .subscribeObservable({ items ->
                    viewState.setItems(PurchaseCoinsItem.fromBillingProducts(items))
                })
    }

    /**
     * Sorts ascending by price. sortedBy is stable, so equal prices keep the order the interactor
     * gave, and a new list is returned.
     */
    private fun sortByPrice(purchaseCoins: List<BillingProduct>): List<BillingProduct> {
        return purchaseCoins.sortedBy { it.price }
    }

    /**
     * A guest is sent to the login screen and no purchase starts. For a logged-in user, the
     * billing flow is both subscribed and observed on the main thread.
     */
    fun purchase(activity: Activity, item: BillingProduct) {
        if (authBravebexInteractor.isLoggedIn()) {
            billingManager.purchase(activity, item)
                    .subscribeOn(schedulers.mainThread())
                    .observeOn(schedulers.mainThread())
                    .subscribeCompletable(onError = PurchaseErrorConsumer())
        } else {
            router.navigateTo(LoginScreen())
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observePurchaseCoins()
    }

    /**
     * Runs the base error handling first, then hides progress so the view does not stay loading
     * after a failed purchase.
     */
    inner class PurchaseErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.hideProgress()
        }
    }
}
