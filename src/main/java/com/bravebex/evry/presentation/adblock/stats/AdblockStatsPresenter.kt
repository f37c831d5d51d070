/*
 * Drives the ad-block statistics screen. It shows the blocked count with the time and data it
 * saved, draws a daily chart, and feeds paged per-domain stats into an adapter. The counters and
 * the chart load when the first view attaches, use the shared scheduler defaults, and report to
 * viewState. lastAdBlockCount keeps the last figure shown, so a repeated result does not redraw.
 */
package com.bravebex.evry.presentation.adblock.stats

import routing.Router
import androidx.paging.PagingDataAdapter
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.getAdblockDataSavedCoefficient
import com.bravebex.evry.extensions.getAdblockTimeSavedCoefficient
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.adblock.AdblockStat
import com.bravebex.evry.navigation.AdblockSettingsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.jjoe64.graphview.series.DataPoint
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AdblockStatsPresenter(
    private val router: Router,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfig: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AdblockStatsView>(errorHandler) {
    companion object

    private var lastAdBlockCount = 0
    /**
     * Both coefficients are read from remote config once, at construction, and each is multiplied
     * by the count, so 10 blocks with a coefficient of 3 give 30.
     */
    private val timeSavedPerBlock = remoteConfig.getAdblockTimeSavedCoefficient()
    private val dataSavedPerBlock = remoteConfig.getAdblockDataSavedCoefficient()

    private fun observeAdBlockCount() {
        // Shows the cached count, zero at first, right away so the view has figures before the
        // interactor answers.
        showStats(lastAdBlockCount)

        adBlockInteractor.observeBlockedCount()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = {
                    setAdBlockCount(it)
                }
            )
    }

    private fun calculateDataSaved(count: Int): Int {
        return count * dataSavedPerBlock
    }

    private fun calculateTimeSaved(count: Int): Long {
        return count * timeSavedPerBlock
    }

    /**
     * Skips the redraw when the value equals the one already shown.
     */
    private fun setAdBlockCount(value: Int) {
        if (lastAdBlockCount != value) {
            showStats(value)
            lastAdBlockCount = value
        }
    }

    private fun showStats(count: Int) {
        viewState.showStats(
            count,
            calculateTimeSaved(count),
            calculateDataSaved(count)
        )
    }

    fun bindStatsAdapter(adapter: PagingDataAdapter<AdblockStat, AdblockStatViewHolder>) {
        // Inside launch, this is the launched coroutine's scope, which is handed to
        // pageAdblockStats. collectLatest cancels an unfinished submitData when newer PagingData
        // arrives.
        launch {
            adBlockInteractor.pageAdblockStats(this)
                .collectLatest {
                    adapter.submitData(it)
                }
        }
    }

    fun openAdBlockSettings() {
        router.navigateTo(AdblockSettingsScreen)
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeAdBlockCount()

        adBlockInteractor.observeDailyStats()
            .map { dailyStats ->
                val dataPoints = mutableListOf<DataPoint>()
                // maxY is the largest daily quantity and becomes the chart's upper bound. An empty
                // list gives no points and 0.0, which also keeps maxBy from throwing on empty
                // input.
                val maxY = if (dailyStats.isNotEmpty()) {
                    // The chart starts at zero one day before the first entry
                    val firstDate = dailyStats.first().date
                    // 24 * 3600 * 1000 is 86,400,000 ms, so a first entry at time T gets a zero
                    // point at T − 86,400,000.
                    val date = Date(firstDate.time - 24 * 3600 * 1000)

                    dataPoints.add(DataPoint(date, 0.0))
                    dailyStats.forEach { dayStat ->
                        dataPoints.add(DataPoint(dayStat.date, dayStat.quantity.toDouble()))
                    }
                    dailyStats.maxBy { it.quantity }.quantity.toDouble()
                } else {
                    0.0
                }

                // onSuccess destructures this pair into the two showChart arguments.
                dataPoints to maxY
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = { (dataPoints, maxY) ->
                    viewState.showChart(
                        dataPoints,
                        maxY
                    )
                }
            )
    }
}
