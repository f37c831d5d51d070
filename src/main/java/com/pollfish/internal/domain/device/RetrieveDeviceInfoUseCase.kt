/*
 * Builds the overlay's device info from three sources: the OS version and locale from the device
 * repository, the host and indicator side from the SDK configuration, and the SDK version from the
 * framework repository.
 */
package com.pollfish.internal.domain.device

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.DeviceInfo
import com.pollfish.internal.model.SdkConfiguration

internal class RetrieveDeviceInfoUseCase(
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository,
) : SyncUseCase<SdkConfiguration, DeviceInfo>() {

    override operator fun invoke(params: SdkConfiguration?): Result<DeviceInfo> {

        // A null configuration is the only failure path here; otherwise a success is returned.
        if (params == null) return Result.Error.WrongOrNullParameters

        return Result.Success(
            DeviceInfo(
                osVersion = deviceSpecsRepository.operatingSystemVersion,
                localeRegion = deviceSpecsRepository.locale,
                clientUid = params.host,
                indicatorPosition = params.indicatorSide,
                adRequested = false,
                sdkVersion = frameworkInfoRepository.sdkVersion
            )
        )

    }
}
