/*
 * Provides the most recent known device location, or null when none is available.
 */
package location

import android.location.Location

interface LastLocationSource {
    val lastLocation: Location?
}
