/*
 * Wraps the system wall clock so callers obtain the current epoch milliseconds through an
 * instance.
 */
package app.analytics

class DateNowProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
