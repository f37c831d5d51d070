/*
 * Passes sleep money calls straight to EvryApi: the profile fetch and the ad-enabled update return
 * the API's Singles unchanged, with no caching, mapping or error handling added here.
 */
package com.bravebex.evry.interactions.coins.sleepmoney

import api.EvryApi
import com.bravebex.evry.model.data.SleepMoneyProfile
import com.bravebex.evry.model.remote.v4.ResponseData
import io.reactivex.Single
import model.AdEnabledRequest

class SleepMoneyRemoteDataSource(private val braveBexApi: EvryApi) {
    fun getSleepMoneyProfile(): Single<SleepMoneyProfile> = braveBexApi.getSleepMoneyProfile()

    fun updateAdEnabled(request: AdEnabledRequest): Single<ResponseData> = braveBexApi.updateAdEnabled(request)
}
