/*
 * Drives a wallet-address check screen. validateWalletAddress asks the redeem interactor to verify
 * the address, shows progress while the request runs, and passes the verdict to the view.
 * startTimer then waits 1.5 seconds. On success it returns the address to the previous screen
 * through the router and exits. Otherwise it resets the view. Errors from verification go through
 * the base handler, and then the view is switched to its error state.
 */
package com.bravebex.evry.presentation.earning.redeem.qrcode

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class QRCodePresenter(
    private val router: Router,
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QRCodeView>(
    errorHandler
) {
    /**
     * Delays 1500 ms on the provided schedulers so the current view state stays on screen for that
     * long. The base presenter's subscribe helper owns the subscription.
     */
    fun startTimer(isSuccess: Boolean, walletAddress: String) {
        subscribe(
            Single.timer(1500L, TimeUnit.MILLISECONDS).withDefaults(schedulers),
            {
                // On success the wallet address is passed back as the router result under the code
                // "10235".
                if (isSuccess) {
                    router.sendResult("10235", walletAddress)
                    // Runs after sendResult, so the result is sent before this
                    // screen exits.
                    router.exit()
                } else {
                    // On failure the view returns to the same state it shows on first attach.
                    viewState.showInitialState()
                }
            }
        )
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally, so it is hidden on success, on error
     * and on disposal alike.
     */
    fun validateWalletAddress(vendorId: String, walletAddress: String) {
        subscribeSingle(
            redeemInteractor.verifyWalletAddress(vendorId, walletAddress)
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.showProgress() }
                .doFinally { viewState.hideProgress() },
            {
                // The verification result is passed along with the address it was checked against.
                viewState.showWalletValidation(it, walletAddress)
            },
            ErrorConsumer()
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showInitialState()
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Runs the base error handling first, then puts the view into its error state.
     */
    inner class ErrorConsumer : OnErrorConsumer() {
        override fun onError(error: Throwable) {
            super.onError(error)
            viewState.showError()
        }
    }
}
