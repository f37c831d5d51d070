package dailysummary

import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.model.local.entity.DailySummary

/**
 * A daily summary loaded together with its category, whose subcategories become the chat sources.
 */
data class DailySummaryWithCategory(
    val summary: DailySummary,
    val category: DailySummaryCategory
)
