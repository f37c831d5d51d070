/*
 * Attaches each dive's resource, looked up by id in the response's resourcesById map, stores the
 * converted dives locally, then returns a copy of the data holding the enriched list. The write
 * happens inside invoke, so applying the mapper has a database side effect.
 */
package com.bravebex.evry.interactions.social.dives.history

import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.remote.v4.DiveWithResourceData
import com.bravebex.evry.model.remote.v4.DivesHistoryData
import history.DiveHistoryMapper

internal class DivesHistoryWithResourcesMapper :
    Function1<DivesHistoryData, DivesHistoryData> {
    /**
     * 0 replaces all stored history with this page; any other value appends the page to what is
     * stored.
     */
    internal var mode: Int = 0
    /**
     * Must be set before invoke, or the lateinit access throws.
     */
    lateinit var repository: DivesHistoryRepository

    override fun invoke(commentsHistoryData: DivesHistoryData): DivesHistoryData {
        val divesWithResourceData = mutableListOf<DiveWithResourceData>()
        val resourcesById = commentsHistoryData.dives?.resourcesById
        // When dives is null the list stays empty, yet it still reaches storage, so mode 0 clears
        // the stored history.
        commentsHistoryData.dives?.divesWithResources?.forEach {
            val diveWithResourceData = DiveWithResourceData(
                it.dive,
                it.resourceId,
                resourcesById?.get(it.resourceId) as WebResource?
            )
            divesWithResourceData.add(diveWithResourceData)
        }
        // The mapped DiveHistory list is used only for storage; the returned data keeps the
        // DiveWithResourceData list.
        divesWithResourceData.map(DiveHistoryMapper::toDiveHistory)
            .apply {
                if (mode == 0) {
                    repository.getLocalDataSource().replaceAllDives(this)
                } else {
                    repository.getLocalDataSource().insertDives(this)
                }
            }

        // When dives is null the copy keeps it null.
        return commentsHistoryData.copy(
            dives = commentsHistoryData.dives?.copy(
                divesWithResources = divesWithResourceData.toList()
            )
        )
    }
}
