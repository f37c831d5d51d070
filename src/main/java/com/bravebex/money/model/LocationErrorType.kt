/*
 * Lists the reasons a location lookup can fail. @Keep stops code shrinking from renaming or
 * removing the constants.
 */
package com.bravebex.money.model

import androidx.annotation.Keep

@Keep
enum class LocationErrorType {
    LocationServicesNotAvailable,
    LocationServicesTurnedOff,
    Timeout
}
