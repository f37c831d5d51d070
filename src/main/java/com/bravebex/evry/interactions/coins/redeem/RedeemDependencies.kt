package com.bravebex.evry.interactions.coins.redeem

import android.content.Context
import api.EvryApi

/**
 * Holds the context and API service and exposes no members.
 */
class RedeemDependencies(
    private val context: Context,
    private val braveBexApi: EvryApi
)
