/*
 * Stateless binder that writes today's date, formatted by DateTimeUtils' date format, into
 * dateTextView each time it is invoked.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import app.ui.binding.DailySummaryBinding
import datetime.DateTimeUtils
import java.util.Date

internal object DailySummaryDateBinder : (DailySummaryBinding) -> Unit {

    override fun invoke(binding: DailySummaryBinding) {
        bindDate(binding)
    }

    private fun bindDate(binding: DailySummaryBinding) {
        binding.dateTextView.text = DateTimeUtils.getDateFormat().format(Date())
    }
}
