/*
 * Combines the advertising ID and the opt-out flag from AdvertisingRepository into one
 * AdvertisingInfo, reading the ID first and asking for the flag only after the ID read succeeds.
 */
package com.pollfish.internal.domain.advertising

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo

internal class RetrieveAdvertisingInfoUseCase(
    private val advertisingRepository: AdvertisingRepository
) : SyncUseCase<Void?, AdvertisingInfo>() {
    override operator fun invoke(params: Void?): Result<AdvertisingInfo> {
        val advertisingIdResult = advertisingRepository.retrieveAdvertisingId()
        if (advertisingIdResult is Result.Success) {
            val advertisingId: String? = advertisingIdResult.data
            // A null ID still counts as a success and is carried into AdvertisingInfo unchanged.
            val optOutResult = advertisingRepository.retrieveOptOutFlag()
            return if (optOutResult is Result.Success) {
                Result.Success(AdvertisingInfo(advertisingId, optOutResult.data))
            } else {
                optOutResult as Result.Error
            }
        }
        // A failed ID read is returned as the error at once, without asking for the opt-out flag.
        return advertisingIdResult as Result.Error
    }
}
