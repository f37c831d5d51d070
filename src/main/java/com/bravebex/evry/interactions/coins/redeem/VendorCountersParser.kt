/*
 * Turns the stored counters JSON back into a list. An empty string yields an empty list without
 * calling Gson.
 */
package com.bravebex.evry.interactions.coins.redeem

import com.bravebex.evry.model.remote.v4.redeem.VendorCounter
import com.google.gson.reflect.TypeToken

internal class VendorCountersParser(
    private val localDataSource: RedeemLocalDataSource
) : (String) -> List<VendorCounter> {

    override fun invoke(json: String): List<VendorCounter> {
        return if (json.isNotEmpty()) {
            // The TypeToken subclass keeps the List<VendorCounter> element type at runtime, which
            // erasure would otherwise lose.
            localDataSource.gson.fromJson(
                json,
                object : TypeToken<List<VendorCounter>>() {}.type
            )
        } else {
            emptyList()
        }
    }
}
