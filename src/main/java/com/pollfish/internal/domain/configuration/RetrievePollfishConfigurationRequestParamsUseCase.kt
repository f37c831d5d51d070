/*
 * Assembles the request for the configuration fetch. It combines base params and device specs from
 * two injected use cases with fields copied straight from the SDK configuration, plus the flavour
 * read from the framework repository. Base params are fetched first, and an error from either use
 * case is returned as is, so no parameters are built.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.SdkConfiguration

internal class RetrievePollfishConfigurationRequestParamsUseCase(
    private val retrieveDeviceSpecsUseCase: SyncUseCase<Nothing?, DeviceSpecs>,
    private val retrieveBaseParamsUseCase: SyncUseCase<SdkConfiguration, BaseParams>,
    private val frameworkInfoRepository: FrameworkInfoRepository,
) : SyncUseCase<SdkConfiguration, PollfishConfigurationRequestParams>() {
    override fun invoke(
        params: SdkConfiguration?,
    ): Result<PollfishConfigurationRequestParams> {
        // A null configuration fails before either use case runs.
        params ?: return Result.Error.WrongOrNullParameters
        val baseParamsResponse = retrieveBaseParamsUseCase.invoke(params)
        if (baseParamsResponse is Result.Error) return baseParamsResponse
        val baseParams = (baseParamsResponse as Result.Success).data
        // Device specs take no input, so this use case is invoked without arguments, and only
        // after base params succeeded.
        val deviceSpecsResponse = retrieveDeviceSpecsUseCase.invoke()
        return if (deviceSpecsResponse is Result.Error) deviceSpecsResponse
        else Result.Success(
            PollfishConfigurationRequestParams(
                apiKey = params.apiKey,
                deviceSpecs = (deviceSpecsResponse as Result.Success).data,
                baseParams = baseParams,
                offerwallMode = params.offerwallMode,
                rewardedMode = params.rewardedMode,
                platform = params.platform,
                flavour = frameworkInfoRepository.flavour,
                indicatorPosition = params.indicatorSide,
                rewardInfo = params.rewardInfo,
                userProperties = params.userProperties,
            )
        )
    }

}
