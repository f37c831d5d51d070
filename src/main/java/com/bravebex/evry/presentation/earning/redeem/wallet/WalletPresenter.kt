/*
 * Drives the wallet redeem screen: the wallet address is checked through the redeem interactor and
 * the email through EmailUtils, and submit is enabled only when both flags are true. loadVendor
 * has to succeed before sendTransaction, because the redeem call takes its type and id from the
 * cached vendor and otherwise shows a send error. After a successful redeem the router opens the
 * result screen, and a result listener registered on first attach forwards returned results to the
 * view until onDestroy disposes it. The profile email is prefilled only for logged-in users.
 */
package com.bravebex.evry.presentation.earning.redeem.wallet

import redeem.RedeemVendors.RedeemVendor
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.EmailUtils
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router

class WalletPresenter(private val router: Router,
                      private val redeemInteractor: RedeemInteractor,
                      private val authInteractor: AuthInteractor,
                      private val profileInteractor: ProfileInteractor,
                      private val schedulers: SchedulerProvider,
                      errorHandler: ErrorHandler) : BaseMoxyPresenter<WalletView>(errorHandler) {

    private var resultSubscription: ResultListenerHandler? = null
    /**
     * Stays null until loadVendor's request succeeds; both sendTransaction and successTransaction
     * read it at call time.
     */
    private var vendor: RedeemVendor? = null
    /**
     * Both flags start false, so submit stays disabled until each validator has reported true at
     * least once.
     */
    private var addressValid = false
    private var emailValid = false

    override fun onFirstAttach() {
        super.onFirstAttach()

        fetchUserEmail()
        subscribeToResults()
    }

    private fun fetchUserEmail() {
        if (authInteractor.isLoggedIn()) {
            subscribe(profileInteractor.getProfile()
                .withDefaults(schedulers),
                {
                    // An empty profile email becomes null, so the email field is left as it is
                    // instead of being set to blank.
                    val email = it.email.takeIf { it.isNotEmpty() }
                    email?.run { viewState.setEmail(email) }
                })
        }
    }

    // The result listener fires once, so it is registered again after each result
    private fun subscribeToResults() {
        resultSubscription =
            router.subscribeForResult("10235") {
                viewState.showRedeemResult(it.toString())
                subscribeToResults()
            }
    }

    fun loadVendor(vendorId: String) {
        subscribe(redeemInteractor.getRedeemVendorById(vendorId)
            .withDefaults(schedulers),
            { vendor = it })
    }

    fun openVendorScreen(vendorId: String) {
        router.navigateTo(AppScreens.VendorDetails(vendorId))
    }

    fun validateAddress(vendorId: String, address: String) {
        subscribe(redeemInteractor.verifyWalletAddress(vendorId, address.trim())
            .withDefaults(schedulers),
            {
                // Every result, true or false, overwrites the flag, so a failing recheck after a
                // passing one disables submit again.
                viewState.showAddressValidity(it)
                addressValid = it
                refreshSubmitState()
            })
    }

    fun sendTransaction(cryptoAmount: Int,
                        email: String,
                        walletAddress: String) {

        // With no vendor loaded no request is made and the view only gets the send error.
        vendor?.let { vendor ->
            val completable = redeemInteractor
                .redeem(type = vendor.type,
                    productId = vendor.id,
                    amount = cryptoAmount,
                    email = email.trim(),
                    walletAddress = walletAddress.trim())
                .withDefaults(schedulers)
                .doOnSubscribe {
                    // Progress starts on subscription and doFinally hides it, so it clears on both
                    // success and error.
                    viewState.hideKeyboard()
                    viewState.showProgress()
                }
                .doFinally { viewState.hideProgress() }
            subscribeCompletable(
                completable,
                ::successTransaction,
                WalletSendErrorConsumer()
            )
        } ?: viewState.showSendError()
    }

    /**
     * Runs the base error handling first and then adds the wallet-specific send error.
     */
    private inner class WalletSendErrorConsumer : OnErrorConsumer() {
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            viewState.showSendError()
        }
    }

    private fun successTransaction() {
        // The vendor is read again here; if it is null at that point, the vendor error is shown
        // instead of navigating.
        vendor?.run {
            router.navigateTo(AppScreens.RedeemResult(
                vendorName = name,
                redeemCode = redeemType.type
            ))
        } ?: viewState.showVendorError()
    }

    fun validateEmail(email: String) {
        subscribe(EmailUtils.isValidEmail(email.trim())
            .withDefaults(schedulers),
            {
                emailValid = it
                viewState.setEmailValidity(it)
                refreshSubmitState()
            })
    }

    private fun refreshSubmitState() {
        // For example, a valid address with an invalid email gives true && false, so submit stays
        // disabled.
        viewState.setSubmitEnabled(addressValid && emailValid)
    }

    override fun onDestroy() {
        // Disposing the handler and clearing the field stops the re-registering listener from
        // reaching the view after destruction.
        resultSubscription?.dispose()
        resultSubscription = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        router.exit()
    }
}
