/*
 * Builds a default Gson and serves as the lazy initializer for the counters' Gson.
 */
package com.bravebex.evry.interactions.coins.redeem

import com.google.gson.Gson

internal object RedeemGsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
