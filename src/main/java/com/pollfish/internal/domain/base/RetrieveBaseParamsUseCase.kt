/*
 * Assembles the BaseParams for a request from an SdkConfiguration, advertising info, framework
 * info and the device's current timestamp. Advertising info is fetched first, then framework info,
 * and the first error is returned at once, so framework info is not read when advertising info
 * fails. A null configuration yields WrongOrNullParameters before either use case runs.
 */
package com.pollfish.internal.domain.base

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration

internal class RetrieveBaseParamsUseCase(
    private val retrieveFrameworkInfoUseCase: SyncUseCase<Void?, FrameworkInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<Void?, AdvertisingInfo>,
    private val deviceSpecsRepository: DeviceSpecsRepository
) : SyncUseCase<SdkConfiguration?, BaseParams>() {
    public override fun invoke(params: SdkConfiguration?): Result<BaseParams> {
        if (params == null) return Result.Error.WrongOrNullParameters

        val advertisingInfoResult = retrieveAdvertisingInfoUseCase()
        if (advertisingInfoResult is Result.Error) return advertisingInfoResult
        val advertisingInfo: AdvertisingInfo =
            (advertisingInfoResult as Result.Success<AdvertisingInfo>).data

        val frameworkInfoResult = retrieveFrameworkInfoUseCase()
        if (frameworkInfoResult is Result.Error) return frameworkInfoResult
        val frameworkInfo: FrameworkInfo =
            (frameworkInfoResult as Result.Success<FrameworkInfo>).data

        // Arguments are positional and must follow the BaseParams constructor order. The seventh
        // argument is the inverse of releaseMode, so releaseMode true passes false, and the
        // timestamp is read from deviceSpecsRepository at the moment of building.
        return Result.Success(
            BaseParams(
                params.apiKey,
                advertisingInfo.id,
                params.surveyFormat,
                params.surveyId,
                params.requestUUID,
                frameworkInfo.sdkVersion,
                !params.releaseMode,
                deviceSpecsRepository.currentTimestamp,
                params.clickId,
                "no_encrypt",
                advertisingInfo.optOut
            )
        )
    }
}
