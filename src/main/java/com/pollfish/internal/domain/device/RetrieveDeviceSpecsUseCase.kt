/*
 * Wraps the device repository's spec snapshot in a success. This use case takes no parameter and
 * never returns an error result itself.
 */
package com.pollfish.internal.domain.device

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.DeviceSpecs

internal class RetrieveDeviceSpecsUseCase(
    private val deviceSpecsRepository: DeviceSpecsRepository,
) : SyncUseCase<Nothing?, DeviceSpecs>() {
    override fun invoke(params: Nothing?): Result<DeviceSpecs> {
        return Result.Success(
            deviceSpecsRepository.retrieveDeviceSpecs(),
        )
    }
}
