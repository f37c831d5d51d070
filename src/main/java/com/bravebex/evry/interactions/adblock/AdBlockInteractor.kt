/*
 * Exposes the app's ad-blocking operations by combining two sources: the settings repository holds
 * the on/off flags and the blocked count, and the ad-block repository holds subscriptions, the
 * whitelist, statistics and the regex patterns used to match URLs. Most methods forward a single
 * call. The methods that add logic parse a page URL and test its host and path against patterns
 * loaded as a Single, or chain a count write before a stat write. URL parsing errors are logged
 * and turned into default results instead of errors, and each reactive result does nothing until
 * it is subscribed.
 */
package com.bravebex.evry.interactions.adblock

import android.content.Context
import androidx.paging.PagingData
import app.feed.AdsFreeDomainPattern
import app.feed.AdsFreeDomainResult
import app.feed.JsActionPattern
import app.feed.OfferDefaults
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.model.data.Offer
import com.bravebex.flat.utils.StringUtils
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.adblockplus.libadblockplus.android.Subscription

class AdBlockInteractor(
    private val context: Context,
    internal val settingsRepository: SettingsRepository,
    private val adBlockRepository: AdBlockRepository
) {

    fun observeSubscriptions(): Observable<Pair<List<Subscription>, List<String>>> =
        adBlockRepository.observeSubscriptions()

    fun observeAdBlockState(): Observable<Boolean> =
        settingsRepository.observePopupBlockState()

    fun observeWhiteList(): Observable<List<String>> = adBlockRepository.observeWhiteList()

    fun resetAdBlockData() {
        adBlockRepository.resetAdBlockData()
    }

    fun restoreDefaultSubscriptions() {
        adBlockRepository.restoreDefaultSubscriptions()
    }

    fun setAdBlockEnabled(isEnabled: Boolean) {
        adBlockRepository.setAdBlockEnabled(isEnabled)
    }

    fun release() {
        adBlockRepository.release()
    }

    /**
     * Emits the empty default offer only after the repository's write completes; if the write
     * fails, the error passes through and no offer is emitted.
     */
    fun applySubscriptionSelection(selectedSubscriptionUrls: Set<String>): Single<Offer> =
        adBlockRepository.applySubscriptionSelection(selectedSubscriptionUrls)
            .andThen(OfferDefaults.emptyOffer.toSingle())

    /**
     * Writes only the ad-blocking flag, which observePopupBlocking emits. setAdBlockEnabled goes
     * through the repository instead.
     */
    fun setAdBlockingEnabled(state: Boolean) {
        settingsRepository.setAdBlockState(state)
    }

    /**
     * Writes the popup-block flag, which is the value observeAdBlockState emits.
     */
    fun setAdBlockingVisible(state: Boolean) {
        settingsRepository.setPopupBlockState(state)
    }

    // Emits nothing when the trimmed input is not a valid host, so no domain is added.
    fun addDomainToWhiteList(domain: String): Completable =
        Single.create(SingleFromSupplier {
            val trimmedDomain = domain.trim()
            with(UrlUtils) {
                // The stored value is the host taken from the normalized input rather than the raw
                // text, so whitelist entries are compared as hosts.
                getHost(normalizeUrl(trimmedDomain), true).takeIf { isHostValid(it) }
            }
        })
            .flatMapCompletable(adBlockRepository::addDomainToWhiteList)

    fun clearWhiteList(): Completable {
        return adBlockRepository.clearWhiteList()
    }

    fun removeDomainFromWhiteList(domain: String): Completable {
        return adBlockRepository.removeDomainFromWhiteList(domain)
    }

    fun observeBlockedCount(): Single<Int> {
        return settingsRepository.observeInteger()
    }

    fun isAdBlockEnabled(): Boolean {
        return adBlockRepository.isAdBlockEnabled()
    }

    fun pageAdblockStats(scope: CoroutineScope): Flow<PagingData<AdblockStat>> {
        return adBlockRepository.pageAdblockStats(scope)
    }

    fun observeDailyStats(): Single<List<DayQuantity>> {
        return adBlockRepository.observeDailyStats()
    }

    /**
     * Uses the first pattern, in list order, whose domain regex matches somewhere in the host and
     * whose path regex matches somewhere in the path. For example, with host "news.example.com",
     * path "/a/b", domain regex "example\.com" and path regex "^/a", the pattern matches and the
     * result is (false, its stuckBannerVisible). If no pattern matches or the URL cannot be
     * parsed, the result is (true, true).
     */
    fun getAdsFreeDomainResult(url: String): Single<AdsFreeDomainResult> {
        return adBlockRepository.observeFilterPatterns()
            .map { patterns ->
                var pattern: AdsFreeDomainPattern? = null
                try {
                    URL(url).run {
                        val host = this.host
                        val path = this.path
                        pattern = patterns.firstOrNull { pattern ->
                            val domainPattern = pattern.domain
                            val pathPattern = pattern.path
                            // The guard keeps the extra regex evaluations and string building out
                            // of runs where logging is off.
                            if (FdLog.isEnabled()) {
                                FdLog.debug(TAG, "host: $host (${domainPattern.containsMatchIn(host)}), path: $path (${pathPattern.containsMatchIn(path)})")
                            }
                            domainPattern.containsMatchIn(host) && pathPattern.containsMatchIn(path)
                        }
                    }
                } catch (e: Exception) {
                    FdLog.logThrowable(TAG, e)
                }
                AdsFreeDomainResult(pattern == null, pattern?.stuckBannerVisible ?: true)
            }
    }


    fun getDomObserverScript() = "document.addEventListener('DOMNodeInserted', function(event) {chrome_extension.onDomChanged();});"

    /**
     * Unlike getAdsFreeDomainResult, this returns every pattern whose domain and path both match,
     * in list order. The list is empty when nothing matches or when the URL fails to parse.
     */
    fun getJsPatterns(url: String): Single<List<JsActionPattern>> {
        return adBlockRepository.observeJsPatterns()
            .map { patterns ->
                try {
                    URL(url).run {
                        val host = this.host
                        val path = this.path

                        patterns.mapNotNull { pattern ->
                            val domainPattern = pattern.domain
                            val pathPattern = pattern.path
                            if (FdLog.isEnabled()) {
                                FdLog.debug(TAG, "host: $host (${domainPattern.containsMatchIn(host)}), path: $path (${pathPattern.containsMatchIn(path)})")
                            }
                            if (domainPattern.containsMatchIn(host)) {
                                if (pathPattern.containsMatchIn(path)) {
                                    pattern
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                } catch (e: Exception) {
                    FdLog.logThrowable(TAG, e)
                    emptyList()
                }
            }
    }

    /**
     * Reads the stored count on the io scheduler and stores the current count plus newCount. It
     * then records a stat row for the URL's domain dated today with quantity newCount. For
     * example, a stored 10 and a newCount of 3 give a stored 13 and a row of 3.
     */
    fun incrementAdBlockCount(newCount: Int, url: String): Completable {
        return observeBlockedCount().subscribeOn(Schedulers.io())
            .flatMapCompletable { currentCount ->
                settingsRepository.setAdBlockCount(newCount+currentCount)
                    .andThen(settingsRepository.setAdBlockCount(newCount+currentCount))
            }
            .andThen(adBlockRepository.addAdBlockStat(StringUtils.extractDomain(url), getCurrentDate(), newCount))
    }


    fun refreshSubscriptions() {
        adBlockRepository.refreshSubscriptions()
    }

    /**
     * Only the host is tested, and the path is ignored. The result is true as soon as any popup
     * pattern's domain regex matches inside the host. A malformed URL gives false.
     */
    fun isPopupAllowed(url: String): Single<Boolean> {
        return adBlockRepository.observePopupPatterns()
            .map { allowedDomains ->
                try {
                    URL(url).host.run {
                        allowedDomains.firstOrNull { pattern -> pattern.domain.containsMatchIn(this) }
                            .isNotNull()
                    }
                } catch (e: Exception) {
                    FdLog.logThrowable(TAG, e)
                    false
                }
            }
    }

    fun observePopupBlocking(): Observable<Boolean> =
        settingsRepository.observeAdBlockState()


    /**
     * Formatting the current time with the locale's date format and parsing it back drops the time
     * of day, so an afternoon time becomes midnight of the same day and every stat written that
     * day shares one Date. orDefault falls back to the unparsed current time if the parse result
     * is null.
     */
    private fun getCurrentDate(): Date {
        val dateFormat = android.text.format.DateFormat.getDateFormat(context)
        return dateFormat.parse(dateFormat.format(Date())).orDefault(Date())
    }

    companion object {
        private const val TAG = "AdBlockInteractor"
    }


}
