/*
 * Passes events whose names contain "gps" to an internal app-events logger, and only in processes
 * chosen by the one-time random draw below.
 */
package app.core

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class GpsEventLogger(
    context: Context,
) {
    companion object {
        // Decided once per process: only a tiny random share of processes logs these events.
        private val sampled =
            Random.nextDouble() <= 0.0001
    }

    private val logger = InternalAppEventsLogger(context)

    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (!sampled) {
            return
        }
        if (isGpsEvent(eventName).not()) {
            return
        }
        logger.logEvent(eventName, parameters)
    }

    /**
     * Null names fail, and the substring match is case-sensitive, so "GPS" does not match.
     */
    private fun isGpsEvent(eventName: String?) = eventName?.contains("gps") ?: false
}
