/*
 * Starts the measurement for key in an item list. A missing key, or isNew, yields a fresh item
 * with startTime now and autoStart taken from isRunning, replacing any item with that key. A
 * stopped existing item is restarted, and a running one is left as it is.
 */
package com.bravebex.evry.interactions.system.time

internal class StartItemMapper(
    private val isNew: Boolean,
    private val key: String,
    private val isRunning: Boolean,
    private val interactor: TimeMeasurementInteractor
) : (List<TimeMeasurementItem>) -> List<TimeMeasurementItem> {
    override fun invoke(items: List<TimeMeasurementItem>): List<TimeMeasurementItem> {
        val existingItem = items.firstOrNull {
            it.key == key
        }
        return if (existingItem == null || isNew) {
            // Replace an existing item with the same key
            val remainingItems = if (existingItem != null) items - existingItem else items
            remainingItems + TimeMeasurementItem(
                key = key,
                autoStart = isRunning,
                startTime = interactor.timeProvider.getCurrentTimeMillis()
            )
        } else if (existingItem.startTime == 0L) {
            // Removing and then appending moves the restarted item to the end of the list; its
            // accumulated duration is kept.
            items - existingItem + existingItem.copy(
                startTime = interactor.timeProvider.getCurrentTimeMillis()
            )
        } else {
            items
        }
    }
}
