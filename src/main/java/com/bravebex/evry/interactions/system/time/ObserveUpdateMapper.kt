/*
 * Ignores each incoming Long, stores the current time as the last action time, then emits 0 once
 * that write completes.
 */
package com.bravebex.evry.interactions.system.time

import io.reactivex.ObservableSource

internal class ObserveUpdateMapper(
    private val interactor: TimeMeasurementInteractor
): (Long) -> ObservableSource<out Long> {
    override fun invoke(it: Long): ObservableSource<out Long> {
        return interactor.updateLastActionTime()
            .toSingleDefault(0L)
            .toObservable()
    }
}
