/*
 * Fetches offers from the remote source, drops those matching locally stored exclusion keywords,
 * saves the rest locally and returns them; the other methods read, observe or clear local data.
 */
package com.bravebex.evry.interactions.offers

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.data.Offer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OfferRepository(
	private val remoteDataSource: OfferRemoteDataSource,
	internal val localDataSource: OfferLocalDataSource) {

	fun loadOffers(): Single<List<Offer>> {
		return remoteDataSource
			.getOffers()
			.map { offers ->
				// Drop offers whose identifier matches any excluded keyword
				localDataSource.getKeywordsToExclude().let { excluded ->
					if (excluded.isNotEmpty()) {
						// The match is a case-insensitive substring: keyword "promo" drops
						// identifier "SPRING_PROMO_1".
						offers.filter { offer ->
							excluded.none { offer.offerIdentifier.contains(it, ignoreCase = true) }
						}
					} else offers
				}
			}
			.flatMap { offers -> Single.fromCallable {
					localDataSource.saveOffers(offers)
					offers
				}
			}
	}

	/**
	 * These reads use only the local source; the remote source is reached only through loadOffers.
	 */
	fun observeOffers(): Observable<List<Offer>> = localDataSource.observeOffers()

	fun getOffers(): Single<List<Offer>> = localDataSource.getAllOffers()

	fun getOfferById(offerId: String): Single<Offer> = localDataSource.getOffer(offerId)

	fun deleteOffers(): Completable = fromAction {
		localDataSource.clearOffers()
	}
}
