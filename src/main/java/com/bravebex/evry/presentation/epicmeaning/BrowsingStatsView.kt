/*
 * Declares the single callback the stats presenter uses to render its figures.
 */
package com.bravebex.evry.presentation.epicmeaning

import com.bravebex.evry.presentation.base.MessageView

interface BrowsingStatsView : MessageView {
    fun showAdBlockCount(adBlockCount: Int, timeSaved: Long, dataSaved: Int)
}
