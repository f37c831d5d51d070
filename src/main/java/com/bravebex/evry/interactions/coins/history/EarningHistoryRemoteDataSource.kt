package com.bravebex.evry.interactions.coins.history

import api.ApiService

/**
 * Holds the API service but exposes no requests.
 */
class EarningHistoryRemoteDataSource(private val braveBexApi: ApiService)
