/*
 * Presenter for SimpleHomeFragment that pushes all screen changes through viewState. On the first
 * attach it sets up the search panel and background, then subscribes to streams for background
 * changes, VPN banner visibility, the search tutorial flag and browsing mode. Each chain is passed
 * through withDefaults(schedulers) before connecting. It keeps the active layout state for back
 * handling and the last applied background. User actions from the fragment write startup flags
 * through StartupActionsInteractor or navigate with the router.
 */
package com.bravebex.evry.presentation.home.simplehome

import com.arellomobile.mvp.InjectViewState
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.SubscriptionStatus
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.Screens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.onboarding.background.AppBackground
import routing.Router
import io.reactivex.Observable
import p3.BrowsingMode

@InjectViewState
class SimpleHomePresenter(
        private val router: Router,
        private val startupActionsInteractor: StartupActionsInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val billingInteractor: BillingInteractor,
        private val screensInteractor: ScreensInteractor,
        private val schedulers: SchedulerProvider,
        errorHandler: ErrorHandler
) : BaseMoxyPresenter<SurveyFallbackPresenter>(errorHandler) {
    /**
     * Changed only by setActiveState, and read by onBackPressed.
     */
    private var activeState = ConstraintSetState.HOME
    /**
     * Last applied background, compared against new emissions so the same drawable is not set
     * twice.
     */
    private var background: AppBackground = AppBackground.GeometricBackground

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (settingsInteractor.getAppConfig().isSearchPanelDisabled().not()) {
            viewState.initSearchPanel()
        }

        // The background is applied from the theme name before the stream emits, so the screen has
        // one at once.
        background = AppBackground.fromType(settingsInteractor.getThemeName())
        viewState.setBackgroundRes(background.drawableRes)

        settingsInteractor.observeAppBackground()
                .withDefaults(schedulers)
                .connectObservable({
                    if (it != background) {
                        background = it
                        viewState.setBackgroundRes(it.drawableRes)
                    }
                })

        // combineLatest emits only after both sources have emitted, and then again on each change
        // of either. The result decides whether the VPN info block is shown.
        Observable.combineLatest(
                billingInteractor.observeSubscriptionStatus().subscribeOn(schedulers.io()),
                startupActionsInteractor.observeEpicBannerShown().subscribeOn(schedulers.io()),
                this::shouldShowTutorial,
        )
                .withDefaults(schedulers)
                .connectObservable(viewState::setVpnInfoLayoutVisibility)

        startupActionsInteractor.observeSearchTutorialShown()
                .withDefaults(schedulers)
                .connectObservable({ isStartupActionRequired ->
                    viewState.setSearchTutorialEnabled(!isStartupActionRequired)
                })

        settingsInteractor.observeBrowsingMode()
                .withDefaults(schedulers)
                .connectObservable({
                    if (it is BrowsingMode.Restricted) {
                        // Restricted mode replaces the whole navigation stack with the restricted
                        // screen.
                        router.newRootScreen(screensInteractor.getRestrictedModeScreen())
                    }
                })
    }

    /**
     * Mirrors the fragment's check: in FOR_YOU_ADDITIONAL, back collapses to HOME, and otherwise
     * the base presenter handles it.
     */
    override fun onBackPressed() {
        if (activeState == ConstraintSetState.FOR_YOU_ADDITIONAL) {
            setActiveState(ConstraintSetState.HOME)
        } else {
            super.onBackPressed()
        }
    }

    fun observeStartupActions() {
        startupActionsInteractor.setSearchTutorialShown()
                .withDefaults(schedulers)
                .connect()
    }

    fun setActiveState(activeState: ConstraintSetState) {
        this.activeState = activeState
        // Always passes animated = false.
        viewState.setActiveState(activeState, false)
    }

    fun openSearchScreen() {
        router.navigateTo(screensInteractor.getSearchScreen())
    }

    fun startVpnAction() {
        startupActionsInteractor.setEpicBannerShown()
                .withDefaults(schedulers)
                .connect()
    }

    /**
     * Unlike startVpnAction, this navigates to the VPN screen, from the callback given to connect
     * rather than straight away.
     */
    fun onTryVpnClicked() {
        startupActionsInteractor.setEpicBannerShown()
                .withDefaults(schedulers)
                .connect({
                    router.navigateTo(Screens.vpnScreen)
                })
    }

    /**
     * True only when there is no active purchased or trial subscription and the banner has not
     * been shown. Example: active, not purchased and not trial, with the banner unseen, gives
     * true. Active and purchased gives false.
     */
    private fun shouldShowTutorial(subscriptionStatus: SubscriptionStatus, isEpicShown: Boolean): Boolean {
        val (isActive, isPurchased, isTrial) = subscriptionStatus
        return !(isActive && (isPurchased || isTrial)) && !isEpicShown
    }
}
