package com.bravebex.evry.interactions.coins.redeem

import android.content.Context
import api.EvryApi

/**
 * The remote redeem source as RedeemRepository's factory builds it.
 */
class RedeemDependencies(
    context: Context,
    braveBexApi: EvryApi
) : RedeemRemoteDataSource(context, braveBexApi)
