/*
 * Writes events to Logcat only as the builder allows. Builder.build copies the builder's log flag
 * and level into the object. logEvent then logs when logging is on and the level is at most DEBUG.
 * For example, withLogLevel(Log.VERBOSE) logs, but the default Log.WARN never does.
 */
package tracking

import android.content.Context
import android.util.Log

enum class ReportingMode { ALL }

object FlurryTracker {
    private var logEnabled = false
    private var logLevel = Log.WARN

    fun logEvent(eventName: String, parameters: Map<String, String>) {
        if (logEnabled && logLevel <= Log.DEBUG) Log.d("FlurryTracker", "$eventName $parameters")
    }

    class Builder {
        private var logEnabled = false
        private var logLevel = Log.WARN

        fun withLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }
        fun withCaptureUncaughtExceptions(capture: Boolean) = this
        fun withLogLevel(level: Int) = apply { logLevel = level }
        fun withReportingMode(mode: ReportingMode) = this

        fun build(context: Context, apiKey: String) {
            FlurryTracker.logEnabled = logEnabled
            FlurryTracker.logLevel = logLevel
        }
    }
}
