/*
 * Contract for reporting named actions, scroll counts per screen and screen-time spans.
 */
package app.analytics

import android.os.Bundle

interface ActionTracker {
    fun logAction(event: String, bundle: Bundle = Bundle(), screen: String? = null)
    fun trackScroll(screen: String, scrollUpCount: Int, scrollDownCount: Int)
    fun trackScreenTime(screen: String, startTime: Long, endTime: Long)
}
