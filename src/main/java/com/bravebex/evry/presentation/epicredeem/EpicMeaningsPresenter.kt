/*
 * Loads redeem vendors once, on the first view attach, turns the chosen epic vendors into list
 * items, and hands them to the view. It also expands the navigation panel to full screen while a
 * view is attached and collapses it on detach. Header, link and video taps from the fragment
 * become router calls: URLs go through a browser screen, while the statement and vendor video
 * screens are navigated to directly.
 */
package com.bravebex.evry.presentation.epicredeem

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getEpicMeaningAboutUrl
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.navigation.ImportantStatementScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.VendorVideoScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import panel.PanelState
import routing.Router
import app.core.scheduling.SchedulerProvider
import redeem.RedeemVendors

class EpicMeaningsPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val redeemInteractor: RedeemInteractor,
    private val navigationPanelInteractor: NavigationPanelInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EpicMeaningsView>(errorHandler) {

    /**
     * The about URL is read from remote config on the first header click, not at construction.
     */
    private val epicMeaningAboutUrl by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getEpicMeaningAboutUrl()
    }

    /**
     * The URL is wrapped in a browser screen from ScreensInteractor and opened with openScreen,
     * unlike the in-app screens, which use navigateTo.
     */
    private fun openUrl(url: String) {
        val screen = screensInteractor.getBrowserScreen(url)
        router.openScreen(screen)
    }

    override fun attachView(view: EpicMeaningsView) {
        super.attachView(view)
        navigationPanelInteractor.setPanelState(PanelState.FullscreenExpanded)
    }

    /**
     * The panel is collapsed before the base detach runs, mirroring the expand that follows the
     * base attach.
     */
    override fun detachView(view: EpicMeaningsView) {
        navigationPanelInteractor.setPanelState(PanelState.FullscreenCollapsed)
        super.detachView(view)
    }

    fun onHeaderUrlClicked() {
        openUrl(epicMeaningAboutUrl)
    }

    fun onImportantStatementClicked() {
        router.navigateTo(ImportantStatementScreen(false))
    }

    fun onOpenUrlClicked(url: String) {
        openUrl(url)
    }

    fun onWatchVideoClicked(vendorId: String) {
        router.navigateTo(VendorVideoScreen(vendorId))
    }

    /**
     * Runs once per presenter, so the list is not fetched again when the view re-attaches; only
     * the success case is handled here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        redeemInteractor.getRedeemVendors()
            .map { mapToEpicMeanings(it) }
            .withDefaults(schedulers)
            .subscribeWithGlobal(
                onSuccess = {
                    viewState.showEpicMeanings(it)
                }
            )
    }

    override fun onDestroy() {
        // Destroying the presenter runs the base cleanup.
        super.onDestroy()
    }

    fun setOpenedFromDashboard(boolean: Boolean) {
    }

    companion object {
        /**
         * Keeps the order of the input. Non-epic vendors and epic vendors with other ids are
         * dropped, and a vendor whose toEpicMeaningItem returns null is skipped by return@forEach,
         * which acts like continue. Example: [EpicVendor "epic-plant-trees", a non-epic vendor,
         * EpicVendor "epic-x"] gives one item.
         */
        private fun mapToEpicMeanings(
            redeemVendors: List<RedeemVendors.RedeemVendor>,
        ): List<ChatUserItem> {
            return buildList {
                redeemVendors.forEach { redeemVendor: RedeemVendors.RedeemVendor ->
                    if (redeemVendor is RedeemVendors.RedeemVendor.EpicVendor) {
                        // Only these epic vendors are shown as meanings
                        when (redeemVendor.id) {
                            "epic-plant-trees", "epic-animal-lives", "epic-no-hungry" -> {
                                add(
                                    redeemVendor.toEpicMeaningItem() ?: return@forEach
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
