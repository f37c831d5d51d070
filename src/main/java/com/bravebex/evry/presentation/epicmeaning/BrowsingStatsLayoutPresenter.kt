/*
 * Computes ad-block statistics for BrowsingStatsView. On first attach it renders the stored count,
 * then subscribes to the interactor's blocked-count stream and renders again whenever the count
 * changes. Time and data saved are the count multiplied by per-block coefficients, which are read
 * once from remote config. openDetails routes to the ad-block statistics screen.
 */
package com.bravebex.evry.presentation.epicmeaning

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.getAdblockDataSavedCoefficient
import com.bravebex.evry.extensions.getAdblockTimeSavedCoefficient
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.navigation.AdblockStatsScreen
import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher

class BrowsingStatsLayoutPresenter(
    private val router: Router,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfig: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowsingStatsView>(errorHandler) {
    /**
     * Read once at construction, so later remote config changes don't reach this instance.
     */
    private val timeSavedPerBlock: Long = remoteConfig.getAdblockTimeSavedCoefficient()
    private val dataSavedPerBlock: Int = remoteConfig.getAdblockDataSavedCoefficient()
    /**
     * Last count rendered; starts at 0, so the first render shows zero for all three figures.
     */
    private var blockCount = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getAdBlockCount()
    }

    private fun getAdBlockCount() {
        // Renders at once so the view has values before the stream emits.
        showStats(blockCount)
        adBlockInteractor.observeBlockedCount()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(this::updateBlockCount)
    }

    private fun getDataSaved(count: Int): Int {
        return dataSavedPerBlock * count
    }

    private fun getTimeSaved(count: Int): Long {
        // Long times Int yields a Long; for example, a coefficient of 2000 and a count of 3 give
        // 6000.
        return timeSavedPerBlock * count
    }

    private fun updateBlockCount(count: Int) {
        // Identical counts are skipped, so an emission of 0 right after attach causes no second
        // render.
        if (blockCount != count) {
            showStats(count)
            blockCount = count
        }
    }

    private fun showStats(count: Int) {
        viewState.showAdBlockCount(count, getTimeSaved(count), getDataSaved(count))
    }

    fun openDetails() {
        router.navigateTo(AdblockStatsScreen)
    }
}
