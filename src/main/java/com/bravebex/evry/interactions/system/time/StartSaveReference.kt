/*
 * Hands the given list straight to repository.set and returns its Completable; no filtering or
 * changes happen here.
 */
package com.bravebex.evry.interactions.system.time

import io.reactivex.Completable

internal class StartSaveReference(
    private val repository: TimeMeasurementRepository
) : (List<TimeMeasurementItem>) -> Completable {
    override fun invoke(items: List<TimeMeasurementItem>): Completable {
        return repository.set(items)
    }
}
