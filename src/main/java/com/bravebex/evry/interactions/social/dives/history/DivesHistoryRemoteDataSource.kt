/*
 * Holds an EvryApi instance privately and declares no methods.
 */
package com.bravebex.evry.interactions.social.dives.history

import api.EvryApi

class DivesHistoryRemoteDataSource(
    private val braveBexApi: EvryApi,
)
