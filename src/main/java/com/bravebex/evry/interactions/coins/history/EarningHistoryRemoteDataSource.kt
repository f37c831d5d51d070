/*
 * Holds the API client for earning history and declares no members.
 */
package com.bravebex.evry.interactions.coins.history

import api.EvryApi

class EarningHistoryRemoteDataSource(private val braveBexApi: EvryApi)
