/*
 * Keeps offers in the database through its DAO. It exposes the DAO and the preferences provider
 * internally, so the small action classes in this package can act on them directly.
 */
package com.bravebex.evry.interactions.offers

import android.content.Context
import app.data.dao.OfferDao
import app.prefs.PreferencesProvider
import com.bravebex.evry.extensions.isInstalledFromPlayStore
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.Offer
import io.reactivex.Observable
import io.reactivex.Single

class OfferLocalDataSource(
    private val database: BraveBexDatabase,
    private val context: Context,
    internal val sharedPreferences: PreferencesProvider
) {
    internal val offerDao: OfferDao = database.offerDao()

    /**
     * Computed once, on first access, and cached for the life of this instance.
     */
    private val excludedKeywords: List<String> by lazy {
        if ("null".equals("market", ignoreCase = true)
            && !context.isInstalledFromPlayStore()
        ) {
            listOf("facebook")
        } else {
            emptyList()
        }
    }

    fun removeOffer(offerId: String) {
        offerDao.deleteOfferById(offerId)
    }

    fun clearOffers() {
        offerDao.deleteAllOffers()
    }

    fun getKeywordsToExclude(): List<String> {
        return excludedKeywords
    }

    fun getOffer(offerId: String): Single<Offer> {
        return offerDao.getOfferById(offerId) as Single<Offer>
    }

    fun getAllOffers(): Single<List<Offer>> {
        return offerDao.getOffersSingle()
    }

    fun observeOffers(): Observable<List<Offer>> {
        return offerDao.getAllOffers()
    }

    /**
     * Running inside the transaction groups the delete and the insert, so a failure in one step
     * does not leave a half-replaced table committed.
     */
    fun saveOffers(offersList: List<Offer>) {
        database.runInTransaction {
            replaceAllOffers(offersList)
        }
    }

    private fun replaceAllOffers(
        offersList: List<Offer>
    ) {
        offerDao.deleteAllOffers()
        offerDao.insertAllEntities(offersList)
    }

    companion object {
        /**
         * Preferences key that ClearPassedOffers and UpdatePassedOffers share for the set of
         * passed offer ids.
         */
        internal const val KEY_PASSED_OFFERS = "KEY_PASSED_OFFERS"
    }
}
