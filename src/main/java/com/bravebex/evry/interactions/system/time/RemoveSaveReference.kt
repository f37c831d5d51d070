/*
 * Passes the whole given list to repository.set and returns that Completable for the caller to
 * subscribe to.
 */
package com.bravebex.evry.interactions.system.time

import io.reactivex.Completable

internal class RemoveSaveReference(
    private val repository: TimeMeasurementRepository
) : (List<TimeMeasurementItem>) -> Completable {
    override fun invoke(items: List<TimeMeasurementItem>): Completable {
        return repository.set(items)
    }
}
