package com.bravebex.evry.analytics

import android.os.Bundle
import com.bravebex.infrastructure.FdLog

/**
 * Stand-in for the analytics service the app reports events to: events are only written to the
 * log, nothing is sent.
 */
object Analytics {
    fun logEvent(name: String, params: Bundle) {
        FdLog.debug("Analytics", "event: $name => $params")
    }
}
