/*
 * Reads the advertising id and the limit-ad-tracking flag, each wrapped in Result.
 */
package com.pollfish.internal.data.advertising

import com.pollfish.internal.core.Result

internal interface AdvertisingIdProvider {

    fun getAdvertisingId(): Result<String>
    fun isLimitAdTrackingEnabled(): Result<Boolean>
}
