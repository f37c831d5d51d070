/*
 * Clears the dives history by returning the repository's delete Completable unchanged.
 */
package com.bravebex.evry.interactions.social.dives.history

import io.reactivex.Completable

class DivesHistoryClearer(
    private val repository: DivesHistoryRepository
) {
    fun clearDivesHistory(): Completable {
        return repository.deleteDivesHistory()
    }
}
