/*
 * Supplies device facts: a full spec snapshot, OS version, locale, and local and UTC timestamps.
 */
package com.pollfish.internal.domain.device

import com.pollfish.internal.model.DeviceSpecs

internal interface DeviceSpecsRepository {

    fun retrieveDeviceSpecs(): DeviceSpecs

    val operatingSystemVersion: Int

    val locale: String?

    val currentTimestamp: String

    val currentUtcTimestamp: String
}
