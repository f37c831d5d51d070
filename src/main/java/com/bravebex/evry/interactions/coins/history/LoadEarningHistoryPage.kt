/*
 * Stores each fetched history page locally and then passes it on. The first page replaces the
 * stored rows of its kind, and later pages append.
 */
package com.bravebex.evry.interactions.coins.history

import com.bravebex.evry.model.data.EarningHistory
import paging.PagedData

internal class LoadEarningHistoryPage(
    private val page: Int,
    private val repository: EarningHistoryRepository,
    private val coins: Boolean
) : (PagedData<EarningHistory>) -> (PagedData<EarningHistory>) {

    override fun invoke(
        pagedData: PagedData<EarningHistory>
    ): PagedData<EarningHistory> {

        val earningHistoryList = pagedData.items

        // With coins true, page 0 replaces via (true, false) and deleteWithAmount. With coins
        // false it uses (false, true) and deleteWithExperience, so clearEarnings is never reached
        // from here.
        if (page == 0) {
            repository.localDataSource.replaceEarningHistory(
                coins = coins,
                xp = !coins,
                earningHistoryList = earningHistoryList
            )
        } else {
            repository.localDataSource.insertEarningHistory(earningHistoryList)
        }

        return pagedData.copy(items = earningHistoryList)
    }
}
