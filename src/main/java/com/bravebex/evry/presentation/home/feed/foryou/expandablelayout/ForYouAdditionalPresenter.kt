/*
 * Drives ForYouAdditionalView. When the first view attaches it starts two subscriptions through
 * the base presenter's helpers, both using withDefaults(schedulers). One runs
 * redeemInteractor.completeSilently() only for its completion. The other turns each home widget
 * visibility update into a show or hide decision for the extension container.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import app.core.scheduling.SchedulerProvider

class ForYouAdditionalPresenter(
    private val redeemInteractor: RedeemInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ForYouAdditionalView>(errorHandler) {

    /**
     * In Moxy this runs when the first view attaches, not on later reattaches, so each
     * subscription starts only once per presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeHomeWidgets()
        observeRedeem()
    }

    fun onSwipeToTop() {
    }

    private fun observeRedeem() {
        // Nothing is forwarded to the view; only the completion is observed.
        subscribeCompletable(
            redeemInteractor.completeSilently()
                .withDefaults(schedulers)
        )
    }

    private fun observeHomeWidgets() {
        subscribe(
            appExtensionsInteractor.homeWidgetsVisibility
                .withDefaults(schedulers),
        {
            // Browser mode and the extensions flag are read again on each emission. Example: if
            // isAppExtensionsLimited is true, the container is hidden and the later checks aren't
            // evaluated; if it is false, the map's ExtensionsWidget entry and
            // isExtensionsEnabled() must both be true.
            viewState.setExtensionsVisibility(
                !isAdditionalEnabled() &&
                        it[HomeWidget.ExtensionsWidget].isTrue() &&
                        appExtensionsInteractor.isExtensionsEnabled()
            )
        })
    }

    private fun isAdditionalEnabled(): Boolean {
        // Returns the browser mode's isAppExtensionsLimited flag from settings, fetched on every
        // call.
        return settingsInteractor.getBrowserMode().isAppExtensionsLimited
    }
}
