/*
 * Returns offers as one RxJava Single straight from the API's getSleepMoneyOffers call, with no
 * caching or filtering.
 */
package com.bravebex.evry.interactions.offers

import api.EvryApi
import com.bravebex.evry.model.data.Offer
import io.reactivex.Single

class OfferRepository2(private val braveBexApi: EvryApi)  {

    fun getOffers(): Single<List<Offer>> = braveBexApi.getSleepMoneyOffers()
}
