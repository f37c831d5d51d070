/*
 * Declares one sink for named events, each with a Bundle of parameters and an optional screen.
 */
package app.analytics

import android.os.Bundle

interface EventLogger {
    fun logEvent(event: String, bundle: Bundle, screen: String?)
}
