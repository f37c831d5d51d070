/*
 * Keeps durations at or above threshold; a threshold of zero or less keeps everything.
 */
package com.bravebex.evry.interactions.system.time

internal class ObserveThresholdFilter(
    private val threshold: Long
) : (Long) -> Boolean {
    override fun invoke(duration: Long): Boolean {
        return threshold <= 0L || duration >= threshold
    }
}
