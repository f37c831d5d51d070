/*
 * Builds the overlay parameters by running four steps in order: the advertising info, the request
 * parameters, the configuration fetch through the repository, and the device info. It stops at the
 * first failure and returns that error unchanged. Only the fetched configuration and the device
 * info go into the result. The advertising result is checked for failure, but its data is not
 * used.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.DeviceInfo
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration

internal class FetchPollfishOverlayParamsUseCase(
    private val pollfishConfigurationRepository: PollfishConfigurationRepository,
    private val retrieveDeviceInfoUseCase: SyncUseCase<SdkConfiguration, DeviceInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<Nothing?, AdvertisingInfo>,
    private val retrievePollfishConfigurationRequestParamsUseCase: SyncUseCase<SdkConfiguration, PollfishConfigurationRequestParams>,
) : SyncUseCase<SdkConfiguration, PollfishOverlayParams>() {
    override fun invoke(params: SdkConfiguration?): Result<PollfishOverlayParams> {
        // A null configuration fails at once, before any dependency is called.
        params ?: return Result.Error.WrongOrNullParameters
        val advertisingInfoResponse = retrieveAdvertisingInfoUseCase()
        if (advertisingInfoResponse is Result.Error) return advertisingInfoResponse
        val pollfishConfigurationRequestParamsResponse =
            retrievePollfishConfigurationRequestParamsUseCase.invoke(params)
        // Any result that is not a success is passed on by casting it to an error, so the
        // repository is never called with missing parameters.
        if (pollfishConfigurationRequestParamsResponse !is Result.Success) return pollfishConfigurationRequestParamsResponse as Result.Error
        val pollfishConfigurationResponse = pollfishConfigurationRepository
            .fetchPollfishConfiguration(
                pollfishConfigurationRequestParamsResponse.data
            )
        return if (pollfishConfigurationResponse !is Result.Success) pollfishConfigurationResponse as Result.Error
        else {
            // Device info is gathered only after the configuration fetch has succeeded, so a
            // failed fetch skips this call entirely.
            val deviceInfoResponse = retrieveDeviceInfoUseCase.invoke(params)
            if (deviceInfoResponse !is Result.Success) deviceInfoResponse as Result.Error
            else Result.Success(
                PollfishOverlayParams(
                    pollfishConfiguration = pollfishConfigurationResponse.data,
                    deviceInfo = deviceInfoResponse.data,
                )
            )
        }
    }
}
