/*
 * Sits between the interactor and AdBlockLocalDataSource and exposes subscription, whitelist,
 * statistics and URL-pattern data. It holds no state other than the data source reference. Nearly
 * every method forwards one call unchanged. clearWhiteList is the only method here that combines
 * several data source calls.
 */
package com.bravebex.evry.interactions.adblock

import androidx.paging.PagingData
import app.feed.AdsFreeDomainPattern
import app.feed.JsActionPattern
import app.feed.PopupAllowedDomainPattern
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.adblockplus.libadblockplus.android.Subscription

class AdBlockRepository(
    private val adBlockLocalDataSource: AdBlockLocalDataSource
) {

    fun observeSubscriptions(): Observable<Pair<List<Subscription>, List<String>>> =
        adBlockLocalDataSource.observeAdblockSubscriptions()

    fun observeWhiteList(): Observable<List<String>> = adBlockLocalDataSource.observeWhiteListedDomains()

    fun resetAdBlockData() {
        adBlockLocalDataSource.release()
    }

    fun restoreDefaultSubscriptions() {
        adBlockLocalDataSource.restoreDefaultSubscriptions()
    }

    fun setAdBlockEnabled(isEnabled: Boolean) {
        adBlockLocalDataSource.setAdblockEnabled(isEnabled)
    }

    fun release() {
        adBlockLocalDataSource.release()
    }

    fun applySubscriptionSelection(selectedSubscriptionUrls: Set<String>): Completable =
        adBlockLocalDataSource.setAdblockSubscriptions(selectedSubscriptionUrls)

    fun addDomainToWhiteList(domain: String): Completable {
        return adBlockLocalDataSource.addDomainToWhiteList(domain)
    }

    /**
     * Takes only the first whitelist snapshot emitted; if the stream completes without emitting,
     * firstOrError fails with NoSuchElementException. It then deletes the domains one after
     * another in list order. An empty list completes at once, and a failed delete stops the
     * deletions that follow it.
     */
    fun clearWhiteList(): Completable {
        return adBlockLocalDataSource.observeWhiteListedDomains()
            .firstOrError()
            .flatMapCompletable { domains ->
                Completable.concat(domains.map { adBlockLocalDataSource.deleteWhiteListedDomain(it) })
            }
    }

    fun removeDomainFromWhiteList(domain: String): Completable {
        return adBlockLocalDataSource.deleteWhiteListedDomain(domain)
    }

    fun isAdBlockEnabled(): Boolean {
        return adBlockLocalDataSource.isAdblockEnabled()
    }

    fun pageAdblockStats(scope: CoroutineScope): Flow<PagingData<AdblockStat>> {
        return adBlockLocalDataSource.getAdblockStats(scope)
    }

    fun observeDailyStats(): Single<List<DayQuantity>> {
        return adBlockLocalDataSource.observeStats()
    }

    fun observeFilterPatterns(): Single<List<AdsFreeDomainPattern>> {
        return adBlockLocalDataSource.getAdsFreeDomainsPatterns()
    }

    fun observePopupPatterns(): Single<List<PopupAllowedDomainPattern>> {
        return adBlockLocalDataSource.getPopupAllowedDomainsPatterns()
    }

    fun observeJsPatterns(): Single<List<JsActionPattern>>  {
        return adBlockLocalDataSource.getPopupPatterns()
    }

    /**
     * Refreshing is done by running the data source's engine initialization again.
     */
    fun refreshSubscriptions() {
        adBlockLocalDataSource.initEngine()
    }

    /**
     * The quantity is passed unchanged; whether it is added to an existing row or replaces it is
     * decided by the data source.
     */
    fun addAdBlockStat(domain: String, date: Date, quantity: Int): Completable {
        return adBlockLocalDataSource.updateAdblockStatsQuantity(domain, date, quantity)
    }
}
