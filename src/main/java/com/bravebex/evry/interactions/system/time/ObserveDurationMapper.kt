/*
 * Ignores each incoming Long and emits, as a one-item observable, the key's current duration read
 * from the interactor.
 */
package com.bravebex.evry.interactions.system.time

import io.reactivex.ObservableSource

internal class ObserveDurationMapper(
    private val interactor: TimeMeasurementInteractor,
    private val key: String
) : (Long) -> ObservableSource<out Long> {
    override fun invoke(it: Long): ObservableSource<out Long> {
        return interactor.getDuration(key)
            .toObservable()
    }
}
