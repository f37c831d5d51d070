/*
 * Callbacks the stats presenter uses to push the blocked count, the savings figures and the chart
 * points to the screen.
 */
package com.bravebex.evry.presentation.adblock.stats

import com.bravebex.evry.presentation.base.MessageView
import com.jjoe64.graphview.series.DataPoint

interface AdblockStatsView : MessageView {
    fun showStats(
        adBlockCount: Int,
        timeSaved: Long,
        dataSaved: Int
    )

    fun showChart(
        dataPoints: List<DataPoint>,
        maxY: Double
    )
}
