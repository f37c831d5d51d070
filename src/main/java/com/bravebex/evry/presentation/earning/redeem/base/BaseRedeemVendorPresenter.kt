/*
 * Base presenter for a redeem-vendor screen: it keeps the chosen vendor, the amounts fetched for
 * it and the user's coin balance, and pushes the amounts the balance allows to the view.
 * loadRedeemOptions feeds updateRedeemAmounts, which stores the list, preselects the cheapest
 * entry and asks RedeemInteractor to filter it against the balance. The coin stream starts on
 * first attach and runs the same filter again whenever the balance changes. Clicking an amount
 * checks verification and login, then opens the redeem screen, the sign-in screen, or a
 * verify-then-confirm-phone chain. Each screen opened for a result is keyed by a new random
 * request id.
 */
package com.bravebex.evry.presentation.earning.redeem.base

import redeem.RedeemVendors
import redeem.VendorAmount
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.isFirebaseSignInLimitedEnabled
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.VerifyUserScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.signin.RedeemSignInResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router
import io.reactivex.Single
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import com.bravebex.evry.model.data.RedeemType

abstract class BaseRedeemVendorPresenter<T : RedeemVendorView, V : RedeemVendors.RedeemVendor>(
    private val router: Router,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val screensInteractor: ScreensInteractor,
    profileInteractor: ProfileInteractor,
    private val redeemInteractor: RedeemInteractor,
    private val schedulers: SchedulerProvider,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<T>(errorHandler) {
    /**
     * Stays null until options load; while null, the cheapest-amount selection and the filtering
     * step both do nothing.
     */
    private var redeemAmounts: List<VendorAmount>? = null
    private var vendor: V? = null
    /**
     * Starts at 0, and updateUserCoins ignores equal values, so a first balance of 0 causes no
     * reload and no coin display.
     */
    private var userCoins = 0
    private val isFirebaseSignInLimited by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isFirebaseSignInLimitedEnabled()
    }

    /**
     * Open, so subclasses can change the list that selection and filtering read.
     */
    open fun getRedeemAmounts(): List<VendorAmount>? = redeemAmounts

    /**
     * Progress is hidden in doFinally, so it also goes away on error; errors reach
     * RedeemOptionsErrorConsumer, which shows the error state.
     */
    fun loadRedeemOptions(type: RedeemType, vendorId: String) {
        subscribe(
            redeemInteractor.getRedeemOptions(type, vendorId)
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.showProgress() }
                .doFinally { viewState.hideProgress() },
            { updateRedeemAmounts(it) },
            RedeemOptionsErrorConsumer(),
        )
    }

    fun getUserCoins() = userCoins

    fun getVendor() = vendor

    /**
     * Emits (verified, loggedIn); the login flag is read at the moment the verification result
     * arrives.
     */
    protected open fun verificationAndAuthorizationStatus(): Single<Pair<Boolean, Boolean>> {
        return redeemInteractor.isVerificationComplete()
            .map { it to authBravebexInteractor.isLoggedIn() }
    }

    open fun onRedeemItemClicked(
        redeemAmountItem: RedeemAmountItem,
        vendorType: String
    ) {
        // With no vendor set through setVendor, a click does nothing.
        vendor?.let { safeVendor ->
            subscribe(
                verificationAndAuthorizationStatus()
                    .withDefaults(schedulers),
                { (isVerified, isAuthorized) ->
                    when {
                        // Branch order matters: (false, false) reaches !isAuthorized first and
                        // opens sign-in, while (false, true) goes to verification.
                        isVerified && isAuthorized -> {
                            openRedeemScreen(
                                safeVendor.id,
                                redeemAmountItem,
                            )
                        }

                        !isAuthorized -> {
                            openSignInScreen()
                        }

                        // vendorType is passed as the phone argument, and after confirmation it
                        // becomes the value given to VendorScreens.create.
                        !isVerified -> {
                            openVerifyUserScreen(
                                safeVendor.id,
                                vendorType,
                                redeemAmountItem
                            )
                        }
                    }
                },
                { viewState.showError() },
            )
        }
    }

    open fun openRedeemScreen(
        vendorId: String,
        redeemAmountItem: RedeemAmountItem
    ) {
        router.navigateTo(
            AppScreens.RedeemScreen(
                vendorId,
                redeemAmountItem.amount,
            ),
        )
    }

    /**
     * For amounts 500, 100 and 250 this calls onDefaultAmountSelected(100); an empty or null list
     * makes no call.
     */
    open fun selectCheapestAmount() {
        getRedeemAmounts()
            ?.minByOrNull { it.amount }
            ?.let { onDefaultAmountSelected(it.amount) }
    }

    /**
     * Empty hook, called with the cheapest amount each time new amounts arrive.
     */
    open fun onDefaultAmountSelected(amount: Int) {
    }

    abstract fun getRedeemVendorById(vendorId: String)

    /**
     * The cheapest entry is selected before the filtered list is requested; passing null clears
     * the stored list, and then both steps skip.
     */
    open fun updateRedeemAmounts(redeemAmounts: List<VendorAmount>?) {
        this.redeemAmounts = redeemAmounts

        selectCheapestAmount()
        loadRedeemAmounts()
    }

    fun updateUserCoins(
        userCoins: Int,
    ) {
        // Re-emitting the same balance therefore does not start another availability request or
        // update the view.
        if (this.userCoins != userCoins) {
            this.userCoins = userCoins

            loadRedeemAmounts()
            showUserCoins()
        }
    }

    fun setVendor(vendor: V?) {
        this.vendor = vendor
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The balance is observed only once in the presenter's life, from the first view attach.
        observeUserCoins()
    }

    private fun observeUserCoins() {
        subscribe(
            userCoinsInteractor
                .observeCoins()
                .withDefaults(schedulers),
            { updateUserCoins(it) },
        )
    }

    /**
     * Destroying the presenter also exits the current screen through the router.
     */
    override fun onDestroy() {
        router.exit()
    }

    private fun loadRedeemAmounts() {
        // The filter uses the balance as it is right now; the result replaces the view's list
        // through setRedeemAmounts.
        getRedeemAmounts()?.let {
            subscribeSingle(
                redeemInteractor
                    .getAvailableAmounts(it, getUserCoins())
                    .withDefaults(schedulers),
                viewState::setRedeemAmounts,
            )
        }
    }

    private fun showUserCoins() {
        viewState.setUserCoins(userCoins)
    }

    private fun openSignInScreen() {
        // The same id goes to the login screen and to openForResult, so only this request's result
        // comes back here.
        val requestId = UUID.randomUUID().toString()

        subscribeSingle(
            screensInteractor
                .openForResult(requestId, LoginScreen(requestId = requestId))
                .withDefaults(schedulers),
            {
                // Only a SignedIn result navigates, and it goes to PostSignInScreen instead of
                // continuing the redeem; all other results are ignored.
                when (it) {
                    is RedeemSignInResult.SignedIn -> {
                        router.navigateTo(
                            AppScreens.PostSignInScreen
                        )
                    }

                    else -> Unit
                }
            },
        )
    }

    private fun openVerifyUserScreen(
        id: String,
        phone: String,
        redeemAmountItem: RedeemAmountItem
    ) {
        val requestId = UUID.randomUUID().toString()

        subscribe(
            screensInteractor
                .openForResult(requestId, VerifyUserScreen(requestId))
                .withDefaults(schedulers),
            {
                // A Verify result carries the token needed for phone confirmation; Cancelled is
                // silent, and any other result shows an error.
                when (it) {
                    is RedeemSignInResult.Verify -> {
                        confirmPhoneNumber(
                            phone = phone,
                            id = id,
                            redeemAmountItem = redeemAmountItem,
                            token = it.token,
                        )
                    }

                    is RedeemSignInResult.Cancelled -> Unit
                    else -> viewState.showError()
                }
            },
            VerifyUserErrorConsumer(),
        )
    }

    private fun confirmPhoneNumber(
        phone: String,
        id: String,
        redeemAmountItem: RedeemAmountItem,
        token: String,
    ) {
        val requestId = UUID.randomUUID().toString()

        subscribe(
            screensInteractor
                .openForResult(requestId, AppScreens.ConfirmPhoneNumberScreen(token, requestId))
                .withDefaults(schedulers),
            {
                // On SignedIn, the current screen is replaced with the vendor screen, and the
                // redeem screen is pushed on top of it.
                when (it) {
                    is RedeemSignInResult.SignedIn -> {
                        router.replaceScreen(AppScreens.VendorScreens.create(phone))
                        openRedeemScreen(id, redeemAmountItem)
                    }

                    is RedeemSignInResult -> viewState.showError()
                    else -> Unit
                }
            },
            ConfirmPhoneErrorConsumer(),
        )
    }

    /**
     * Runs the base error handling first and then shows the error state; the verify and options
     * consumers below do the same.
     */
    inner class ConfirmPhoneErrorConsumer : OnErrorConsumer() {
        override fun handleError(
            error: Throwable,
        ) {
            super.handleError(error)

            viewState.showError()
        }
    }

    inner class VerifyUserErrorConsumer : OnErrorConsumer() {
        override fun handleError(
            error: Throwable,
        ) {
            super.handleError(error)

            viewState.showError()
        }
    }

    inner class RedeemOptionsErrorConsumer : OnErrorConsumer() {
        override fun handleError(
            error: Throwable,
        ) {
            super.handleError(error)

            viewState.showError()
        }
    }
}
