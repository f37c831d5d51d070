/*
 * Feeds the additional home panel from two streams started on first view attach. The join offer
 * stream drives the join row and its icon. Subscription state, visible widgets and the start-VPN
 * flag are combined into two exclusive visibility flags for the extension widget and the VPN
 * layout. The remaining methods react to buttons: they navigate to the join or Screens
 * destinations, or switch browsing to News, reset the root to the home screen, and add the
 * tutorial when it hasn't been shown.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import app.analytics.ActionTracker
import browsing.BrowsingMode
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.SubscriptionStatus
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.HomeTutorialScreen
import com.bravebex.evry.navigation.JoinImversedScreen
import com.bravebex.evry.navigation.Screens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.EpicMeaningWidgets
import io.reactivex.Observable
import routing.Router
import app.core.scheduling.SchedulerProvider

class SimpleHomeAdditionalPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val billingInteractor: BillingInteractor,
    private val screensInteractor: ScreensInteractor,
    private val offerInteractor: OfferInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<InviteUsersView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every emission updates the row's visibility, including when the offer is null. The icon
        // is requested only for a present offer with a non-empty URL, so an empty URL leaves the
        // icon view as it was.
        offerInteractor.observeOffer(OfferIds.joinImversed())
            .withDefaults(schedulers)
            .subscribeObservable({ offerWrapper ->
                val offer = offerWrapper.offer
                viewState.setJoinImversedLayoutVisibility(offer != null)
                if (offer != null && offer.iconUrl.isNotEmpty()) {
                    viewState.showJoinImversedIcon(offer.iconUrl)
                }
            })

        // combineLatest emits nothing until all three sources have emitted once. After that, any
        // source's emission recombines with the latest values of the other two.
        Observable.combineLatest(
            billingInteractor.observeSubscriptionState()
                .q0(schedulers.io()),
            appExtensionsInteractor
                .observeVisibleWidgets()
                .q0(schedulers.io()),
            startupActionsInteractor.observeStartVpnLayoutShown()
                .q0(schedulers.io())
        ) { subscriptionState, visibleWidgets, isStartVpnLayoutShown ->
            combineVisibility(
                subscriptionState,
                visibleWidgets,
                isStartVpnLayoutShown,
            )
        }.withDefaults(schedulers)
            .subscribeObservable({ (showExtensionWidget, showVpnLayout) ->
                viewState.setWidgetsVisibility(showExtensionWidget, showVpnLayout)
            })
    }

    /**
     * Queried on every combination rather than cached, so a change in availability shows up on the
     * next emission.
     */
    private fun isAppExtensionsAvailable() =
        appExtensionsInteractor.isAvailable()

    // First: extension widget visibility, second: VPN layout visibility.
    private fun combineVisibility(
        subscriptionState: SubscriptionStatus,
        visibleWidgets: Map<EpicMeaningWidgets.Type, Boolean>,
        isStartVpnLayoutShown: Boolean
    ): Pair<Boolean, Boolean> {
        // For example, active with trial true gives true. An inactive subscription gives false
        // whatever its premium or trial flags say.
        val isPlatinum =
            subscriptionState.isActive &&
                    (subscriptionState.isPremium || subscriptionState.isTrial)

        // isPlatinum makes the two flags mutually exclusive, and both also require extensions to
        // be available. Platinum, available, EXTENSIONS true gives (true, false). Non-platinum,
        // available, VPN flag true gives (false, true). Unavailable gives (false, false).
        return Pair(
            isPlatinum &&
                    isAppExtensionsAvailable() &&
                    visibleWidgets[EpicMeaningWidgets.Type.EXTENSIONS].isTrue(),
            !isPlatinum && isAppExtensionsAvailable() && isStartVpnLayoutShown
        )
    }

    fun openJoinScreen() {
        router.navigateTo(
            JoinImversedScreen(false)
        )
    }

    fun onShowNewsClicked() {
        // Logged before the mode is saved, so the action is recorded even if saving fails.
        actionTracker.logAction("browser_mode_changed_from_simple_homel")

        // The Boolean delivered to onSuccess is treated as whether the home tutorial was already
        // shown. Navigation happens only on success.
        settingsInteractor
            .setBrowsingMode(BrowsingMode.News)
            .e(startupActionsInteractor.isHomeTutorialShown())
            .withDefaults(schedulers)
            .subscribeSingle(
                onSuccess = { isHomeTutorialShown ->
                    router.newRootScreen(screensInteractor.getHomeScreen())

                    if (isHomeTutorialShown.not()) {
                        // Pushed after the root is replaced, so the tutorial opens on top of the
                        // new home screen.
                        router.navigateTo(
                            HomeTutorialScreen
                        )
                    }
                }
            )
    }

    fun openScreen() {
        router.navigateTo(
            Screens
        )
    }
}
