/*
 * Source of the nullable advertising ID and the opt-out flag, each returned as a Result.
 */
package com.pollfish.internal.domain.advertising

import com.pollfish.internal.core.Result

internal interface AdvertisingRepository {
    fun retrieveAdvertisingId(): Result<String?>
    fun retrieveOptOutFlag(): Result<Boolean>
}
