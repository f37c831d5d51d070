/*
 * Drives the board screen. On the first view attach it subscribes to the coin count, money state,
 * ad block state, fraud status and browsing mode, pushes each value to BoardView, and sets
 * gamification visibility once. Fragment callbacks come back as router navigation, as switch
 * changes that write settings and then activate or update offers, and as a fraud-report flow that
 * shows a confirmation dialog before asking the view to send an email. Every chain runs through
 * withDefaults(schedulers) and one of the base presenter's subscribe helpers. userCoins caches the
 * last count shown, and updateSubscription holds the pending money-state update.
 */
package com.bravebex.evry.presentation.gamification.boardscreen

import com.arellomobile.mvp.InjectViewState
import browser.BrowsingMode
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.SleepMoneyOfferIds
import com.bravebex.evry.interactions.offers.adblock.AdBlockOfferIds
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.analytics.ActionTracker

@InjectViewState
class BoardPresenter(
    private val router: Router,
    private val offerInteractor: OfferInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val profileInteractor: ProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BoardView>(errorHandler) {
    /**
     * Holds the chain started by updateBravebexMoneyStateAndSwitchOffers. It is disposed before a
     * new chain starts, so only the latest toggle's writes keep running.
     */
    private var updateSubscription: Disposable? = null
    /**
     * Last count sent to the view. It starts at 0, so the view shows 0 until the coin stream first
     * emits.
     */
    private var userCoins = 0

    /**
     * Subscribes through subscribeToSingle and maps the value straight to visibility: true shows
     * the fraud row and false hides it.
     */
    private fun getFraudStatus() {
        sleepMoneyInteractor
            .observeFraudStatus()
            .withDefaults(schedulers)
            .subscribeToSingle {
                viewState.setFraudStatusVisible(it)
            }
    }

    private fun observeAdBlockState() {
        adBlockInteractor
            .observeAdBlockEnabled()
            .withDefaults(schedulers)
            .subscribeToObservable(viewState::showAdBlockState)
    }

    /**
     * The shortcut shows only when all three hold: browsing, not fullscreen, and gamification
     * active. For example, isBrowsing true with isFullscreen true hides it. isGamificationActive()
     * is read only when a browsing-mode value arrives, so a change in it alone does not update
     * visibility.
     */
    private fun observeBrowsingMode() {
        settingsInteractor
            .observeBrowsingMode()
            .withDefaults(schedulers)
            .subscribeToObservable { browserMode ->
                viewState.setBrowsingModeVisible(
                    browserMode.isBrowsing && !browserMode.isFullscreen && gamificationInteractor.isGamificationActive()
                )
            }
    }

    private fun observeBravebexMoneyState() {
        sleepMoneyInteractor
            .observeBravebexMoneyState()
            .withDefaults(schedulers)
            .subscribeToObservable(viewState::showBravebexMoneyState)
    }

    private fun observeUserCoins() {
        // Pushes the cached count first, so the view has a value before the stream emits.
        viewState.setUserCoins(userCoins)
        userCoinsInteractor
            .observeUserCoins()
            .withDefaults(schedulers)
            .subscribeToObservable {
                // Skips repeated values. With the cache at 0, an emission of 0 makes no call. An
                // emission of 15 shows 15, and a second 15 makes no call.
                if (userCoins != it) {
                    viewState.setUserCoins(it)
                }
                userCoins = it
            }
    }

    /**
     * observeUserCoins runs first so the cached count reaches the view before the other streams.
     * Gamification visibility uses canUseGamification(), while the browsing shortcut uses
     * isGamificationActive().
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeUserCoins()
        observeBravebexMoneyState()
        observeAdBlockState()
        getFraudStatus()
        observeBrowsingMode()
        viewState.setGamificationVisible(gamificationInteractor.canUseGamification())
    }

    fun openHomeScreen() {
        router.navigateTo(AppScreens.HomeScreen)
    }

    /**
     * The dialog opens only after observeUserId emits. Its result is paired with that id so the
     * confirmed branch can put the id in the email.
     */
    fun onFraudStatusClicked() {
        val dialog = profileInteractor
            .observeUserId()
            .flatMap { profileUserId ->
                screensInteractor
                    .showTextDialogue(
                        R.string.flat_fraud_dialog_title,
                        messageTextId = R.string.flat_fraud_popup_message,
                        positiveTextId = R.string.flat_fraud_popup_positive,
                        negativeTextId = R.string.flat_confirmation_cancel
                    )
                    .map { result -> profileUserId to result }
            }
        dialog
            .withDefaults(schedulers)
            .subscribeToSingle { (profileUserId, result) ->
                if (result is TextDialogResult.TextDialogConfirmed) {
                    actionTracker.logAction("profile_fraud_status")
                    viewState.sendFraudEmail(profileUserId)
                }
            }
    }

    fun openBrowser() {
        router.navigateTo(AppScreens.BrowserScreen(false, BrowsingMode.Type.DEFAULT.mode))
    }

    fun openPrimaryScreen() {
        router.navigateTo(AppScreens.PrimaryScreen)
    }

    /**
     * The ad block setting is written for both values, but the ad block offer is activated only
     * when the value is true. Turning the switch off does not touch the offer.
     */
    fun setBravebexMoneyEnabled(enabled: Boolean) {
        setAdBlockEnabled(enabled)
        if (enabled) {
            activateOffer(AdBlockOfferIds.AdBlockOfferId.id)
        }
    }

    /**
     * andThen starts the coin refresh only after activation completes, so a failed activation
     * skips the refresh.
     */
    private fun activateOffer(offerId: String) {
        val completable = offerInteractor.activateOffer(offerId)
            .andThen(userCoinsInteractor.refreshUserCoins())

        completable.withDefaults(schedulers).subscribeToCompletable()
    }

    private fun setAdBlockEnabled(enabled: Boolean) {
        adBlockInteractor.setEnabled(enabled)
    }

    fun updateBravebexMoneyStateAndSwitchOffers(enabled: Boolean) {
        // Cancels any update from an earlier toggle, so quick on/off taps cannot finish in the
        // wrong order.
        updateSubscription?.dispose()
        updateSubscription = null
        // The money setting is saved first, then every sleep-money offer id gets the same flag. If
        // the first step fails, andThen never starts the offer update.
        val tasksChain = sleepMoneyInteractor.setBravebexMoneyEnabled(enabled)
            .andThen(
                offerInteractor.updateOffersState(SleepMoneyOfferIds.sleepMoneyOffersIdsList, enabled)
            )

        // The returned Disposable is kept so the next toggle can cancel it. Errors are only logged
        // at debug level, and the view's switch keeps whatever value the user set.
        updateSubscription = tasksChain
            .withDefaults(schedulers)
            .compositeSubscribe(
                onError = {
                    FdLog.debugWithThrowable("`CA68E9C772D56570EE04D39B4A53A1FC", "There is an error with switching money enabled state", it)
                }
            )
    }
}
