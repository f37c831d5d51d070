/*
 * The screen operations that CommentsHistoryPresenter calls to show rows, year and month filters,
 * paging totals, loading and the anonymous state.
 */
package com.bravebex.evry.presentation.comments.history.comments

import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.MessageView

interface CommentsHistoryView :
        MessageView {

    fun resetFilters()

    /**
     * Rows come with the year ranges worked out from their earliest and latest comment times.
     */
    fun showComments(
            items: List<CommentsHistory>,
            range: List<CommentsHistoryYearRange>
    )

    fun showAnonymous()

    /**
     * Year is -1 when the chosen label was not numeric, and months is empty then.
     */
    fun showMonths(
            year: Int,
            months: List<String>
    )

    fun setFilterEnabled(isEnabled: Boolean)

    fun setTotalCount(total: Int)

    fun showAnonymousFilter()

    fun showSelectedMonth(month: String)

    fun showLoading()

    fun showYearRanges(range: List<CommentsHistoryYearRange>)
}
