/*
 * Keeps the measurement items in a memory cache in front of the local data source. The first get()
 * reads storage and fills the cache, later calls use the cache, and set() replaces it. The
 * timestamp passes straight through uncached.
 */
package com.bravebex.evry.interactions.system.time

import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.fromAction
import io.reactivex.Single

class TimeMeasurementRepository(
    private val timeMeasurementLocalDataSource: TimeMeasurementLocalDataSource
) {
    private var cachedItems: List<TimeMeasurementItem>? = null

    // The flag is true when the items had to be read from storage.
    fun get(): Single<Pair<Boolean, List<TimeMeasurementItem>>> =
        Single.create(SingleFromSupplier {
            cachedItems?.let { Pair(false, it) } ?: run {
                val items = timeMeasurementLocalDataSource.get()
                cachedItems = items
                Pair(true, items)
            }
        })

    fun getLastTimeMeasurement(): Long = timeMeasurementLocalDataSource.getLastTimeMeasurement()

    fun set(items: List<TimeMeasurementItem>) = fromAction {
        // The cache is updated before the write, so a later get() returns these items without
        // reading storage.
        cachedItems = items
        timeMeasurementLocalDataSource.saveItems(items)
    }

    fun setLastTimeMeasurement(time: Long) {
        timeMeasurementLocalDataSource.setLastTimeMeasurement(time)
    }
}
