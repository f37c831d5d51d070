/*
 * Loads the redeem vendor list, tracks the user's coin balance and decides where a vendor tap
 * leads. onFirstViewAttach starts both the one-off vendor load and the ongoing coin stream. Each
 * coin emission is kept in selectedCoins, which is later passed to the chosen reward screen. A tap
 * first checks fraud status: a flagged user gets a confirmation dialog that can open a support
 * email, a signed-out user is sent to login, and otherwise the RedeemType picks the destination.
 * Load failures go through ErrorConsumer, which adds the no-connection state on top of the default
 * error handling.
 */
package com.bravebex.evry.presentation.earning.redeem

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.signin.RedeemSignInResult
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.mobile.R
import com.bravebex.evry.model.data.RedeemType
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class RedeemPresenter(
    private val router: Router,
    private val redeemInteractor: RedeemInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val authBravebexInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val screensInteractor: ScreensInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<RedeemView>(errorHandler) {

    /**
     * This is the last coin count shown, and it is passed to every reward screen. It starts at 0
     * until the first count is emitted.
     */
    private var selectedCoins: Int = 0

    /**
     * Moxy calls onFirstViewAttach only for the first attached view, so vendors and coins start
     * once per presenter rather than on every view reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadVendors()
        observeUserCoins()
    }

    /**
     * Retry entry used by the offline panel. It repeats the full load, including the sign-in check
     * that follows it.
     */
    fun redeem() {
        loadVendors()
    }

    /**
     * doOnSubscribe and doFinally bracket the request, so the spinner appears at subscription and
     * hides on both success and error. Once the list is shown, a signed-out user is sent to
     * sign-in, so every load, retries included, can open the login screen.
     */
    private fun loadVendors() {
        redeemInteractor.getRedeemVendors()
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribeSingle({ vendors ->
                viewState.showVendors(vendors)
                if (!authBravebexInteractor.isLoggedIn()) {
                    openSignInScreen()
                }
            }, ErrorConsumer())
    }

    /**
     * distinctUntilChanged drops repeated equal counts, so the view updates only when the balance
     * changes. For example, emissions 120, 120, 150 give two updates.
     */
    private fun observeUserCoins() {
        userCoinsInteractor.observeCoins()
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .subscribeWithGlobal { coins ->
                selectedCoins = coins
                viewState.showUserCoins(selectedCoins)
            }
    }

    /**
     * The fraud check runs before the login check, so a flagged user sees the fraud dialog even
     * when signed out.
     */
    fun onVendorClick(vendorId: String, type: RedeemType) {
        sleepMoneyInteractor.getFraudStatus()
            .withDefaults(schedulers)
            .subscribeWithGlobal { sleeping ->
                if (sleeping) {
                    showFraudStatus()
                } else if (authBravebexInteractor.isLoggedIn()) {
                    // Every destination receives the same selectedCoins and vendorId. If no coin
                    // count has arrived yet, coins is 0.
                    val screen =
                        when (type) {
                            RedeemType.GiftCardRedeemType -> {
                                AppScreens.VoucherScreen(
                                    coins = selectedCoins,
                                    vendor = vendorId
                                )
                            }
                            RedeemType.GoPayRedeemType -> {
                                AppScreens.CashRewardScreen(
                                    coins = selectedCoins,
                                    vendor = vendorId
                                )
                            }
                            RedeemType.Paypal -> {
                                AppScreens.PaypalRewardScreen(
                                    coins = selectedCoins,
                                    vendor = vendorId
                                )
                            }
                            RedeemType.CryptoRedeemType -> {
                                AppScreens.TradeScreen(
                                    coins = selectedCoins,
                                    vendor = vendorId
                                )
                            }
                            RedeemType.CharityRedeemType -> {
                                AppScreens.CharityScreen(
                                    coins = selectedCoins,
                                    vendor = vendorId
                                )
                            }
                            else -> {
                                null
                            }
                        }

                    // A RedeemType with no mapped screen leaves screen null, and the tap then ends
                    // without navigation.
                    screen?.let {
                        router.navigate(screen, false)
                    }
                } else {
                    openSignInScreen()
                }
            }
    }

    /**
     * A fresh random requestId ties the login screen's result back to this call. Only a
     * RedeemSignInResult.SignUp result leads onward, to the sign-up screen; any other result or
     * type is ignored.
     */
    private fun openSignInScreen() {
        val requestId = UUID.randomUUID().toString()
        screensInteractor.openScreen(
            requestId,
            LoginScreen(
                requestId = requestId
            )
        )
            .withDefaults(schedulers)
            .subscribeWithGlobal { resultData ->
                (resultData as? RedeemSignInResult)?.let { result ->
                    if (result is RedeemSignInResult.SignUp) {
                        router.navigate(AppScreens.SignUpScreen, false)
                    }
                }
            }
    }

    /**
     * zip waits for both the user id and the dialog result, so the id is already at hand when the
     * user confirms. An error from either source fails the whole pair.
     */
    private fun showFraudStatus() {
        Single.zip(
            profileInteractor.getUserId(),
            screensInteractor.showTextDialogue(
                titleTextId = R.string.flat_fraud_dialog_title,
                messageTextId = R.string.flat_fraud_popup_message,
                positiveTextId = R.string.flat_fraud_popup_positive,
                negativeTextId = R.string.flat_confirmation_cancel
            ),
            { profileUserId, result ->
                profileUserId to result
            })
            .withDefaults(schedulers)
            .subscribeWithGlobal { pair ->
                val profileUserId = pair.first
                // Only a confirmed dialog logs the action and opens the email. A cancel or any
                // other result does nothing.
                if (pair.second is TextDialogResult.TextDialogConfirmed) {
                    actionTracker.logAction("profile_fraud_status")
                    viewState.openFraudEmail(profileUserId)
                }
            }
    }

    fun exit() {
        router.exit()
    }

    // Shows the no-connection state after the default error handling.
    inner class ErrorConsumer : OnErrorConsumer() {
        /**
         * The base handling runs first. The view then switches to the no-connection state, which
         * keeps an already loaded list visible.
         */
        override fun onError(error: Throwable) {
            super.onError(error)

            viewState.showNoConnectionError()
        }
    }
}
