/*
 * Pairs a stored DailySummary with its DailySummaryCategory so both travel as one value.
 */
package app.mapping

import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.model.local.entity.DailySummary

data class DailySummaryData(
    val summary: DailySummary,
    val dailySummaryCategory: DailySummaryCategory,
)
