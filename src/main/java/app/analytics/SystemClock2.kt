package app.analytics

class SystemClock2 {
    /**
     * Wall-clock milliseconds since the Unix epoch; it jumps when the device clock is changed.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
