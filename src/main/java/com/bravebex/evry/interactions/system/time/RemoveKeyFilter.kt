/*
 * Returns a new list without every item whose key equals key; the other items keep their order.
 */
package com.bravebex.evry.interactions.system.time

internal class RemoveKeyFilter(
    private val key: String
) : (List<TimeMeasurementItem>) -> List<TimeMeasurementItem> {
    override fun invoke(items: List<TimeMeasurementItem>): List<TimeMeasurementItem> {
        return items.filter {
            it.key != key
        }
    }
}
