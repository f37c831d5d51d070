package com.bravebex.evry.presentation.comments.history.comments

import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.MessageView

interface CommentsHistoryView :
        MessageView {

    fun clearItems()

    /**
     * Year ranges arrive together with the items, taken from the first and last comment times.
     */
    fun showComments(
            items: List<CommentsHistory>,
            range: List<CommentsHistoryYearRange>
    )

    fun showEmptyState()

    /**
     * year is -1 with an empty list when the selection was not numeric.
     */
    fun showMonths(
            year: Int,
            months: List<String>
    )

    fun setFilterEnabled(isEnabled: Boolean)

    fun setTotalCount(total: Int)

    fun updateCurrentUser()

    fun showSelectedMonth(month: String)

    fun showLoading()

    fun showYearRanges(range: List<CommentsHistoryYearRange>)
}
