/*
 * Writes the given list in full via repository.set, returning that Completable unchanged.
 */
package com.bravebex.evry.interactions.system.time

import io.reactivex.Completable

internal class StopSaveReference(
    private val repository: TimeMeasurementRepository
) : (List<TimeMeasurementItem>) -> Completable {
    override fun invoke(p0: List<TimeMeasurementItem>): Completable {
        return repository.set(p0)
    }
}
