/*
 * Serializes the whole counter list with the data source's Gson and stores it under the counters
 * key, replacing any earlier value. saveCounters runs it as a Completable action.
 */
package com.bravebex.evry.interactions.coins.redeem

import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.model.remote.v4.redeem.VendorCounter

internal class SaveVendorCountersAction(
    private val localDataSource: RedeemLocalDataSource,
    private val vendorCounters: List<VendorCounter>
) : () -> Unit {

    override fun invoke() {
        localDataSource.sharedPreferences.get().setStringProperty(
            RedeemLocalDataSource.KEY_USER_VENDOR_COUNTERS,
            localDataSource.gson.toJson(vendorCounters)
        )
    }
}
