/*
 * Holds one settable tracker and forwards every call to it, so calls do nothing until setDelegate
 * gives a non-null tracker. Any exception the delegate throws is swallowed here, so a tracking
 * failure never reaches the caller.
 */
package app.analytics

import android.os.Bundle

object DelegatingActionTracker : ActionTracker {
    /**
     * Read and written without synchronisation; passing null to setDelegate turns tracking off
     * again.
     */
    private var delegate: ActionTracker? = null

    override fun logAction(event: String, bundle: Bundle, screen: String?) {
        try {
            delegate?.logAction(event, bundle, screen)
        } catch (e: Exception) {
            // tracking errors are ignored
        }
    }

    override fun trackScroll(screen: String, scrollUpCount: Int, scrollDownCount: Int) {
        try {
            delegate?.trackScroll(screen, scrollUpCount, scrollDownCount)
        } catch (e: Exception) {
            // tracking errors are ignored
        }
    }

    override fun trackScreenTime(screen: String, startTime: Long, endTime: Long) {
        try {
            delegate?.trackScreenTime(screen, startTime, endTime)
        } catch (e: Exception) {
            // tracking errors are ignored
        }
    }

    fun setDelegate(delegate: ActionTracker?) {
        this.delegate = delegate
    }
}
