/*
 * Passes offer requests through to the API and, once a switch request succeeds, logs a
 * "switch_offer" analytics event with the offer id. The group switch logs one such event per id in
 * its list. Fetching offers logs nothing.
 */
package com.bravebex.evry.interactions.offers

import androidx.core.os.bundleOf
import com.bravebex.evry.analytics.Analytics
import api.EvryApi
import com.bravebex.evry.model.remote.v4.SwitchOfferResponseData
import com.bravebex.evry.model.remote.v4.SwitchOffersGroupPostData
import com.bravebex.evry.model.data.Offer
import io.reactivex.Single
import okhttp3.ResponseBody

class OfferRemoteDataSource(private val braveBexApi: EvryApi) {

    fun getOffers(): Single<List<Offer>> = braveBexApi.getSleepMoneyOffers()

    fun switchOffer(offerId: String): Single<SwitchOfferResponseData> {
        return braveBexApi.switchOffer(offerId)
            .doOnSuccess {
                Analytics.logEvent(
                    "switch_offer",
                    bundleOf("offer_id" to offerId)
                )
            }
    }

    fun switchOffersGroup(offerIds: List<String>, value: Boolean): Single<ResponseBody> {
        return braveBexApi.switchOffersGroup(SwitchOffersGroupPostData(offerIds, value))
            .doOnSuccess {
                // One event per id: an empty list still sends the request but logs nothing, and
                // duplicate ids log duplicate events.
                offerIds.forEach { offerId ->
                    Analytics.logEvent(
                        "switch_offer",
                        bundleOf("offer_id" to offerId)
                    )
                }
            }
    }
}
