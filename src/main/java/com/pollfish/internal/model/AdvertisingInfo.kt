/*
 * Holds an advertising identifier, which may be null, and the opt-out flag.
 */
package com.pollfish.internal.model

internal data class AdvertisingInfo(
    val id: String?,
    val optOut: Boolean
)
