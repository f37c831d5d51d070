/*
 * Adapts an advertising id provider to the repository interface by passing each call straight
 * through; the opt-out flag is the provider's limit-ad-tracking result.
 */
package com.pollfish.internal.data.advertising

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.advertising.AdvertisingRepository

internal class AdvertisingRepositoryImpl(private val advertisingIdProvider: AdvertisingIdProvider) :
    AdvertisingRepository {

    override fun retrieveAdvertisingId(): Result<String> =
        advertisingIdProvider.getAdvertisingId()

    override fun retrieveOptOutFlag(): Result<Boolean> =
        advertisingIdProvider.isLimitAdTrackingEnabled()
}
