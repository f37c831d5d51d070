/*
 * Restarts every autoStart item by copying it with startTime set to the interactor's current time;
 * other items pass through unchanged, in the same order.
 */
package com.bravebex.evry.interactions.system.time

internal class StartAllMapper(
    private val interactor: TimeMeasurementInteractor
) : (List<TimeMeasurementItem>) -> List<TimeMeasurementItem> {
    override fun invoke(items: List<TimeMeasurementItem>): List<TimeMeasurementItem> {
        return items.map {
            if(it.autoStart) {
                it.copy(
                    startTime = interactor.timeProvider.getCurrentTimeMillis()
                )
            } else {
                it
            }
        }
    }
}
