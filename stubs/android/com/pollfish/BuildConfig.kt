// Stands in for the part of the Pollfish survey SDK that the first commit lacks: its build flags.
package com.pollfish

object BuildConfig {
    const val DEBUG = false
}
