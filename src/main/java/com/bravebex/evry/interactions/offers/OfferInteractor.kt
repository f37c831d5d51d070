/*
 * Adds group filtering and a check against the current browser mode on top of the offer
 * repository. The Single methods read the stored offers once and filter them by OfferGroup. The
 * observe methods combine the live offer stream with the mode-setting stream, so their results
 * refresh when either changes. The mode check picks the FinWize or AiBrowser group for the offer
 * id.
 */
package com.bravebex.evry.interactions.offers

import app.core.scheduling.SchedulerProvider
import app.settings.BrowserMode
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OfferWrapper
import com.bravebex.evry.model.data.OffersListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class OfferInteractor(
    private val settingsInteractor: SettingsInteractor,
    private val offerRepository: OfferRepository,
    private val schedulers: SchedulerProvider
) {

    /**
     * Only the group for the current mode is checked, so an id listed in one group counts as
     * supported in that mode alone.
     */
    private fun isSupportedInBrowserMode(offerId: String, browserMode: BrowserMode): Boolean {
        return if (browserMode.isFinWizeMode) {
            OfferGroup.FinWizeVersionOffersGroup.containsInOfferGroup(offerId)
        } else {
            OfferGroup.AiBrowserVersionOffersGroup.containsInOfferGroup(offerId)
        }
    }

    private val repositoryOffers: Observable<List<Offer>>
        get() = offerRepository.observeOffers()

    fun clearOffers(): Completable {
        return offerRepository.deleteOffers()
    }

    /**
     * Filters twice: getOffers keeps the ids in the group, then OfferGroupFilter.filterByGroup
     * applies its own rule to that subset.
     */
    fun getActiveOffers(offersGroup: OfferGroup): Single<OffersListWrapper> {
        return getOffers(offersGroup).map { offers ->
            OffersListWrapper(OfferGroupFilter.filterByGroup(offersGroup, offers))
        }
    }

    /**
     * zip waits for both the offer lookup and a mode value. An unsupported mode turns the result
     * into an error that names the offer id, so the subscriber gets onError rather than an empty
     * value.
     */
    fun getOffer(offerId: String): Single<Offer> {
        return Single.zip(
            offerRepository.getOfferById(offerId),
            settingsInteractor.observeModes(),
            BiFunction<Offer, BrowserMode, Pair<Offer, Boolean>> { offer, mode ->
                Pair(offer, isSupportedInBrowserMode(offerId, mode))
            }
        )
            .flatMap { offerPair ->
                if (offerPair.second) {
                    offerPair.first.toSingle()
                } else {
                    Single.error(Exception("Offer $offerId isn't supported in current browser mode"))
                }
            }
    }

    fun getOffers(offersGroup: OfferGroup): Single<List<Offer>> {
        return offerRepository.getOffers().map { offers ->
            offers.filter { offersGroup.containsInOfferGroup(it.offerId) }
        }
    }

    fun getAllOffers(): Single<List<Offer>> {
        return offerRepository.loadOffers()
    }

    /**
     * Both sources subscribe on the io scheduler, and combineLatest emits only after each has
     * emitted once. Matching uses offerIdentifier. An unsupported mode or an unknown id yields a
     * wrapper holding null instead of an error.
     */
    fun observeActiveOffer(offerId: String): Observable<OfferWrapper> {
        return Observable.combineLatest(
            settingsInteractor
                .observeModeSetting()
                .subscribeOn(schedulers.io()),
            repositoryOffers.subscribeOn(schedulers.io()),
            BiFunction<BrowserMode, List<Offer>, OfferWrapper> { browserMode, offers ->
                OfferWrapper(
                    if (isSupportedInBrowserMode(offerId, browserMode)) {
                        offers.firstOrNull { it.offerIdentifier == offerId }
                    } else {
                        null
                    }
                )
            }
        )
    }

    /**
     * Each new mode value only triggers a fresh emission; the list itself is filtered by the group
     * alone.
     */
    fun observeActiveOffers(offersGroup: OfferGroup): Observable<OffersListWrapper> {
        return Observable.combineLatest(
            settingsInteractor
                .observeModeSetting()
                .subscribeOn(schedulers.io()),
            repositoryOffers.subscribeOn(schedulers.io()),
            BiFunction<BrowserMode, List<Offer>, OffersListWrapper> { _, offers ->
                OffersListWrapper(OfferGroupFilter.filterByGroup(offersGroup, offers))
            }
        )
    }
}
