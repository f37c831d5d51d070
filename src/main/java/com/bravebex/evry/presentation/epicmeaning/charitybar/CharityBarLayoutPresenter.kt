/*
 * Drives a charity progress bar for three epic vendor types by combining the user's coin balance
 * with each vendor's count. On first attach it subscribes to the vendor-counter and coin streams,
 * then triggers their refreshes. Each coin emission stores the balance, reloads the redeem
 * vendors, records their counts into shared fields and then renders every bar. The click handlers
 * route through login, shop, guide and redeem flows, and redeeming is gated by a blocked flag that
 * shows a fraud dialog instead.
 */
package com.bravebex.evry.presentation.epicmeaning.charitybar

import redeem.RedeemVendors
import redeem.VendorCounter
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.GuideScreen
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.RedeemScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.ShopScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.gamification.experience.board.BoardResult
import com.bravebex.evry.presentation.signin.SignInResult
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.mobile.R
import app.analytics.ActionTracker
import routing.Router
import io.reactivex.Completable
import java.util.UUID

class CharityBarLayoutPresenter(
    private val router: Router,
    private val redeemInteractor: RedeemInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val authInteractor: AuthInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val profileInteractor: ProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CharityBarView>(errorHandler) {

    /**
     * Per-type counts are written only by collectVendorCounts and read both when rendering and
     * when opening the redeem dialog, so they stay 0 until the first vendor load completes.
     */
    private var plantTreesCount: Int = 0
    private var noHungryCount: Int = 0
    private var animalLivesCount: Int = 0
    /**
     * Latest balance from observeUserCoins, used by coinsPerItem and progressAngle.
     */
    private var userCoins: Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeUserVendorCounters()
        refreshUserVendorCounters()
        observeUserCoins()
        refreshUserCoins()
    }

    /**
     * Integer division gives whole items affordable; with 2500 coins and a count of 1000 this
     * returns 2, and a non-positive count returns 0 rather than dividing by zero.
     */
    private fun coinsPerItem(vendorCount: Int): Int {
        return if (vendorCount <= 0) {
            0
        } else {
            userCoins / vendorCount
        }
    }

    /**
     * Angle of the partial item: with 2500 coins and a count of 1000, 2500*360/1000 = 900 and 900
     * % 360 = 180; an exact multiple such as 2000 gives 0, while a non-positive count shows a full
     * 360.
     */
    private fun progressAngle(vendorCount: Int): Int {
        return if (vendorCount <= 0) {
            360
        } else {
            (userCoins * 360 / vendorCount) % 360
        }
    }

    private fun refreshUserVendorCounters() {
        subscribe(redeemInteractor.loadUserVendorCounters()
            .withDefaults(schedulers))
    }

    /**
     * Rendering waits for completion so the angles use the freshly stored counts together with the
     * current coin balance.
     */
    private fun refreshRedeemVendors() {
        subscribe(redeemInteractor.getRedeemVendors()
            .flatMapCompletable { redeemVendors -> collectVendorCounts(redeemVendors) }
            .withDefaults(schedulers)
            .doOnComplete { renderCharityCounters() })
    }

    /**
     * Stores counts synchronously as a side effect and returns an already completed Completable;
     * only EpicVendor entries with the three known types are kept, and a later duplicate type
     * overwrites an earlier one.
     */
    private fun collectVendorCounts(vendors: List<RedeemVendors>): Completable {
        vendors.forEach { vendor ->
            if (vendor is RedeemVendors.RedeemVendor.EpicVendor) {
                val typeId = vendor.type
                // vendors without a count fall back to 1000
                val current = vendor.count ?: 1000
                when (typeId) {
                    "epic-plant-trees" -> {
                        plantTreesCount = current
                    }
                    "epic-animal-lives" -> {
                        animalLivesCount = current
                    }
                    "epic-no-hungry" -> {
                        noHungryCount = current
                    }
                }
            }
        }
        return Completable.complete()
    }

    /**
     * Each bar gets its items affordable and its partial-progress angle from the same stored
     * balance.
     */
    private fun renderCharityCounters() {
        viewState.setPlantTreesProgress(coinsPerItem(plantTreesCount), progressAngle(plantTreesCount))
        viewState.setNoHungryProgress(coinsPerItem(noHungryCount), progressAngle(noHungryCount))
        viewState.setAnimalLivesProgress(coinsPerItem(animalLivesCount), progressAngle(animalLivesCount))
    }

    /**
     * Every new balance triggers a full vendor reload and re-render, so the bars follow coin
     * changes.
     */
    private fun observeUserCoins() {
        subscribe(userCoinsInteractor.observeCoins()
            .withDefaults(schedulers), { coins ->
            userCoins = coins
            refreshRedeemVendors()
        })
    }

    /**
     * These counts go straight to the view and are independent of the fields used for progress.
     */
    private fun observeUserVendorCounters() {
        subscribe(redeemInteractor.getVendorCounters()
            .withDefaults(schedulers),
            { counters: List<VendorCounter> ->
                val plantTrees = counters.lastOrNull { it.type == "epic-plant-trees" }?.count ?: 0
                // When a type repeats the last entry wins, and a missing type shows 0.
                val noHungry = counters.lastOrNull { it.type == "epic-no-hungry" }?.count ?: 0
                val animalLives = counters.lastOrNull { it.type == "epic-animal-lives" }?.count ?: 0
                viewState.setVendorCounts(plantTrees, noHungry, animalLives)
            })
    }

    private fun refreshUserCoins() {
        subscribe(userCoinsInteractor.refreshCoins()
            .withDefaults(schedulers))
    }

    /**
     * The user id is paired with the dialog result; the popup and action log happen only on
     * confirmation, and any other result is ignored.
     */
    private fun showFraudStatus() {
        subscribe(profileInteractor.getUserId().zipWith(
            screensInteractor.showTextDialogue(R.string.flat_fraud_dialog_title,
                messageTextId = R.string.flat_fraud_popup_message,
                positiveTextId = R.string.flat_fraud_popup_positive,
                negativeTextId = R.string.flat_confirmation_cancel)) { userId, textDialogResult -> userId to textDialogResult }
            .withDefaults(schedulers)) { result ->
                val userId = result.first
                val dialogResult = result.second
                if (dialogResult is TextDialogResult.TextDialogConfirmed) {
                    actionTracker.logAction("profile_fraud_status")
                    viewState.showFraudPopup(userId)
                }
            }
    }

    /**
     * The click is logged before the login check, so it is counted even if sign-in is abandoned.
     */
    fun onBuyCoinsClicked() {
        actionTracker.logAction("donate_button_clicked")
        if (authInteractor.isLoggedIn()) {
            router.navigate(ShopScreen)

        } else {
            // Random id ties the login result back to this request; only SignInResult.Success
            // continues to the shop.
            val requestId = UUID.randomUUID().toString()
            subscribe(screensInteractor.openScreenForResult(
                requestId,
                LoginScreen(requestId)
            )
                .withDefaults(schedulers)) { result ->
                    when (result) {
                        is SignInResult.Success -> router.navigate(ShopScreen)
                        else -> {
                            // do nothing
                        }
                    }
                }
        }
    }

    fun onGuideClicked() {
        val requestId = java.util.UUID.randomUUID().toString()
        // The guide screen reports a choice back: Guide opens the guide screens, Redeem opens the
        // board tab.
        subscribe(screensInteractor.openScreenForResult(requestId, GuideScreen(requestId))
            .withDefaults(schedulers)) {
                when (it) {
                    BoardResult.Guide -> {
                        router.navigate(AppScreens.GuideScreens)
                    }
                    BoardResult.Redeem -> {
                        router.navigate(TabScreens.Board(false))
                    }
                }
            }
    }

    /**
     * take(1) reads only the current blocked flag, so each click makes one decision instead of
     * reacting to later changes.
     */
    fun onOpenEpicMeaningRedeemDialogClicked(canRedeem: Boolean, type: String) {
        subscribe(sleepMoneyInteractor.observeSleepMoney()
            .take(1)
            .withDefaults(schedulers), { isBlock ->
            if (isBlock) {
                showFraudStatus()
            } else {
                if (!authInteractor.isLoggedIn()) {
                    // Unlike onBuyCoinsClicked, login here is opened without waiting for a result.
                    router.navigate(LoginScreen())
                } else {
                    if (canRedeem) {
                        // Passes the stored count for the type; an unrecognised type opens
                        // nothing.
                        when (type) {
                            "epic-plant-trees" -> viewState.openRedeemDialog(
                                "epic-plant-trees", plantTreesCount)
                            "epic-animal-lives" -> viewState.openRedeemDialog(
                                "epic-animal-lives", animalLivesCount)
                            "epic-no-hungry" -> viewState.openRedeemDialog(
                                "epic-no-hungry", noHungryCount)
                        }
                    } else {
                        // Users who cannot redeem are sent to the redeem screen instead of the
                        // dialog.
                        router.navigate(RedeemScreen)
                    }
                }
            }
        })
    }

}
