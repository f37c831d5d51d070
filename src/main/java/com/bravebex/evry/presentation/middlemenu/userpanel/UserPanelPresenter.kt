/*
 * Drives the user panel in the middle menu, showing blocked-ad counts with the time they saved,
 * plus the user's AI pro status, subscription and billing progress. When the first view attaches,
 * it pushes a zero count, starts the billing connection, validates local purchases and subscribes
 * to a stream that joins pro status with the billing manager's state. Click handlers navigate
 * through the router and then ask the view to close the menu. The last pushed ad count is the only
 * mutable field.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel

import routing.Router
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.getAdblockTimeSavedCoefficient
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.ProcessingState
import com.bravebex.evry.navigation.AdblockStatsScreen
import com.bravebex.evry.navigation.AiProSuccessScreen
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.core.scheduling.SchedulerProvider
import io.reactivex.Observable

class UserPanelPresenter constructor(
    private val router: Router,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val billingInteractor: BillingInteractor,
    private val billingManager: BillingManager,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<UserPanelView>(errorHandler) {

    // Time saved for the user by each blocked ad
    private val timeSavedPerAdBlock = remoteConfigFetcher.getAdblockTimeSavedCoefficient()

    /**
     * Last count sent to the view; it starts at 0, so the view first shows zero, and a later
     * result of 0 sends nothing new.
     */
    private var adBlockCount = 0

    /**
     * Pushes the current count at once so the view has figures before the blocked-count source
     * answers, then routes that result through updateAdBlockCount.
     */
    private fun observeAdBlockCount() {
        pushAdBlockStats(adBlockCount)
        compositeSubscribeSingle(
            adBlockInteractor
                .observeBlockedCount()
                .withDefaults(schedulers),
        { updateAdBlockCount(it) })
    }

    /**
     * Time saved grows linearly with the count: 3 blocked ads with a coefficient of 2 give 6; the
     * product is passed where the view expects a Long.
     */
    private fun calculateTimeSaved(count: Int) = count * timeSavedPerAdBlock

    /**
     * Skips the view when the value equals the last one pushed; the field is updated right after
     * pushing, so the field and the view agree once the call ends.
     */
    private fun updateAdBlockCount(value: Int) {
        if (adBlockCount != value) {
            pushAdBlockStats(value)
            adBlockCount = value
        }
    }

    private fun pushAdBlockStats(count: Int) {
        viewState.showAdBlockStats(count, calculateTimeSaved(count))
    }

    fun onUpgradeClicked() {
        router.navigateTo(AdblockStatsScreen)
        viewState.closeMenu()
    }

    /**
     * Waits for the pro status, passes it to the tutorial destination, and closes the menu only
     * after that result arrives.
     */
    fun onAiSubscriptionTutorialClicked() {
        compositeSubscribeSingle(
            billingInteractor
                .isAiProUser()
                .withDefaults(schedulers),
        {
            router.navigateTo(AiSubscriptionTutorialDestination(it))
            viewState.closeMenu()
        })
    }

    fun onCloseClicked() {
        viewState.onCloseRequested()
    }

    /**
     * Unregisters the extension observers before the base teardown runs.
     */
    override fun onDestroy() {
        appExtensionsInteractor.unregisterAllObservers()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeAdBlockCount()
        compositeSubscribeCompletable(billingManager.connectBilling())
        compositeSubscribeSingle(
            billingInteractor
                .validateLocalPurchases()
                .withDefaults(schedulers)
        )
        // combineLatest emits only after the pro-status stream and the billing state have each
        // emitted once, then again on every further emission of either.
        compositeSubscribeObservable(
            Observable.combineLatest(
                billingInteractor
                    .observeIsAiProUser()
                    .flatMapSingle {
                        // For each pro-status value, reads the billing connection result and pairs
                        // it with that value; the second item is what the view receives as the
                        // subscription.
                        billingInteractor
                            .observeBillingConnection()
                            .flatMap { aiSubscriptionPlan ->
                                (it to aiSubscriptionPlan).toSingle()
                            }
                    }
                    .observeOn(schedulers.io()),
                billingManager
                    .observeState()
                    .observeOn(schedulers.io()),
                { status, state ->
                    status to state
                }
            ).withDefaults(schedulers),
        { (status, state) ->
            val (isAiPro, aiSubscriptionPlan) = status

            // isLoading is true only while the billing state is InProcess.
            viewState.showUserState(
                isPro = isAiPro,
                aiSubscription = aiSubscriptionPlan,
                isLoading = state is ProcessingState.InProcess
            )

            // Runs on every combined emission whose state is Done, including ones caused only by a
            // new pro-status value.
            if (state is ProcessingState.Done) {
                router.navigateTo(AiProSuccessScreen("type_ai_pro_subscription"))
            }
        })
    }
}
