/*
 * Stops the first item matching key through interactor.stopItem and re-appends it at the end of
 * the list; an unknown key returns the list unchanged.
 */
package com.bravebex.evry.interactions.system.time

internal class StopItemMapper(
    private val key: String,
    private val interactor: TimeMeasurementInteractor
) : (List<TimeMeasurementItem>) -> List<TimeMeasurementItem> {
    override fun invoke(items: List<TimeMeasurementItem>): List<TimeMeasurementItem> {
        val item = items.firstOrNull { it.key == key }
        return if(item != null) {
            items - item + interactor.stopItem(item)
        } else {
            items
        }
    }
}
