/*
 * Drives the top-influencer dialog. It connects billing on every view attach and starts watching
 * the product once, on the first attach. Each emitted product is cached and shown. A buy click
 * does nothing until a product is cached. A logged-in user buys directly. Otherwise the login
 * screen opens, and its result decides whether the purchase runs, is skipped or fails. Failures of
 * the sign-in path go to ErrorConsumer, which picks between an auth message and a generic purchase
 * error.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.author

import android.app.Activity
import app.core.scheduling.SchedulerProvider
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.BillingProduct
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SignInResult
import io.reactivex.Completable
import java.util.UUID

class TopInfluencerTutorialPresenter(
    private val billingManager: BillingManager,
    private val billingInteractor: BillingInteractor,
    private val authInteractor: AuthInteractor,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,

    ) : BaseMoxyPresenter<TopInfluencerTutorialView>(errorHandler) {

    /**
     * Latest product from observeProduct. It stays null until the first emission, and clicks are
     * ignored while it is null.
     */
    private var productInfo: BillingProduct? = null

    override fun attachView(view: TopInfluencerTutorialView) {
        super.attachView(view)
        // Runs on each attachView, not only the first one.
        val connectCompletable = billingManager.connect()

        subscribeCompletable(connectCompletable)
    }

    fun observeTopInfluencerInfo() {
        val productInfoObservable =
            billingInteractor.observeProduct()
                .withDefaults(schedulers)

        // Each emission replaces the cached product before the view updates, so a later click buys
        // the most recently shown product.
        subscribeObservable(productInfoObservable) { product ->
            productInfo = product

            viewState.showProductInfo(productInfo = product)
        }
    }

    fun onBecomeTopInfluencerClicked(activity: Activity) {
        productInfo?.let { info ->
            val authorizationState = authInteractor.isLoggedIn()

            if (authorizationState) {
                val purchaseCompletable =
                    billingManager.buyProduct(activity, info)
                        .subscribeOn(schedulers.mainThread())
                        .observeOn(schedulers.mainThread())

                // The dialog is dismissed when the purchase completes.
                subscribeCompletable(purchaseCompletable, viewState::onDismiss)
            } else {
                // A new id is made for each click and passed both as the first argument and inside
                // LoginScreen.
                val uniqueId = UUID.randomUUID().toString()
                val navigationCompletable = screensInteractor.openLoginScreen(uniqueId, LoginScreen(uniqueId))
                    .map {
                        // Any result that is not a SignInResult throws ClassCastException here,
                        // and ErrorConsumer reports it as a purchase error.
                        it as SignInResult
                    }
                    .flatMapCompletable {
                        buyAfterSignIn(activity, info, it)
                    }
                    .doOnComplete {
                        dismissView()
                    }

                subscribeWithError(navigationCompletable, viewState::onDismiss, ErrorConsumer())
            }
        }
    }

    private fun dismissView() {
        viewState.onDismiss()
    }

    /**
     * Success starts the purchase, and Cancelled completes without buying, so the dialog is still
     * dismissed. Any other result fails with UnauthorizedError.
     */
    private fun buyAfterSignIn(activity: Activity, productInfo: BillingProduct, signInResult: SignInResult): Completable {
        return when (signInResult) {
            SignInResult.Success -> {
                billingManager.buyProduct(activity, productInfo = productInfo)
                    .subscribeOn(schedulers.mainThread())
                    .observeOn(schedulers.mainThread())
            }

            SignInResult.Cancelled -> {
                Completable.complete()
            }

            else -> {
                Completable.error(AuthErrors.FirebaseErrors.UnauthorizedError())
            }
        }
    }

    /**
     * Product observation starts only once per presenter, while billing connection happens on
     * every attach.
     */
    override fun onFirstAttach() {
        super.onFirstAttach()
        observeTopInfluencerInfo()
    }

    inner class ErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            // UnauthorizedError shows its own message. Everything else, including billing and cast
            // failures, shows the generic purchase error.
            if (error is AuthErrors.FirebaseErrors.UnauthorizedError) {
                viewState.showError(error.message)
            } else {
                viewState.showPurchaseError()
            }
        }
    }

}
