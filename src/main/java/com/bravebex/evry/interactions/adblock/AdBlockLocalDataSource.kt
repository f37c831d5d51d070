/*
 * Wraps the Adblock Plus Android helper, the app's stats database and three bundled JSON pattern
 * files behind Rx and paging APIs. The pattern files are parsed lazily on first read, and a parse
 * failure becomes an empty list. initEngine has to run before the engine calls can do anything;
 * after that each operation borrows the engine with tryAcquireEngine, hands it back with
 * releaseEngine, and skips the engine step when none is available. One AdblockSettings instance is
 * shared by all methods, changed in place and saved to storage after each change. Observers
 * rebuild their values from it whenever the matching preference key reports a change.
 */
package com.bravebex.evry.interactions.adblock

import android.content.Context
import android.content.SharedPreferences
import app.feed.AdsFreeDomainPattern
import app.feed.JsActionPattern
import app.feed.PopupAllowedDomainPattern
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.bravebex.evry.Raw
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.observeIntProperty
import com.bravebex.evry.extensions.readRawResourceText
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.serializer.AdsFreeDomainPatternDeserializer
import com.bravebex.evry.model.serializer.JsActionPatternDeserializer
import com.bravebex.evry.model.serializer.PopupAllowedDomainDeserializer
import com.bravebex.infrastructure.FdLog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.adblockplus.libadblockplus.android.AdblockEngineProvider
import org.adblockplus.libadblockplus.android.Subscription
import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import org.adblockplus.libadblockplus.android.settings.AdblockSettings
import org.adblockplus.libadblockplus.android.settings.AdblockSettingsStorage
import org.adblockplus.libadblockplus.android.settings.Utils

/**
 * The caller supplies the context and database; everything else is derived from
 * AdblockHelper.get() on first use.
 */
class AdBlockLocalDataSource(
   private val context: Context,
   database: BraveBexDatabase,
) {
   /**
    * Holds the per-domain, per-date counts of blocked ads; used for upserts, deletion, paging and
    * daily totals.
    */
   private val statsDao = database.adblockStatDao()

   /**
    * Parsed once, on the first read through getPopupPatterns. A missing resource or malformed JSON
    * is logged and yields an empty list, so the returned Single never fails with that exception.
    */
   private val popupPatterns: List<JsActionPattern> by lazy(LazyThreadSafetyMode.NONE) {
      try {
         val json = context.readRawResourceText(Raw.popup)

         // The deserializer is registered for the element type, so Gson applies it to each entry
         // of the List type given by the TypeToken.
         val gson = GsonBuilder()
            .registerTypeAdapter(
               JsActionPattern::class.java,
               JsActionPatternDeserializer()
            )
            .create()
         gson.fromJson<List<JsActionPattern>>(
            json,
            object : TypeToken<List<JsActionPattern>>() {}.type
         )
      } catch (e: Exception) {
         FdLog.logThrowable("AdBlockLocalDataSource", e)
         emptyList()
      }
   }

   /**
    * Same lazy parse-or-empty scheme as popupPatterns, read through getAdsFreeDomainsPatterns.
    */
   private val adsFreeDomainsPatterns: List<AdsFreeDomainPattern> by lazy(LazyThreadSafetyMode.NONE) {
      try {
         val json = context.readRawResourceText(Raw.adsfreedomains)

         val gson = GsonBuilder()
            .registerTypeAdapter(
               AdsFreeDomainPattern::class.java,
               AdsFreeDomainPatternDeserializer()
            )
            .create()
         gson.fromJson<List<AdsFreeDomainPattern>>(
            json,
            object : TypeToken<List<AdsFreeDomainPattern>>() {}.type
         )
      } catch (e: Exception) {
         FdLog.logThrowable("AdBlockLocalDataSource", e)
         emptyList()
      }
   }

   /**
    * Same lazy parse-or-empty scheme, read through getPopupAllowedDomainsPatterns.
    */
   private val popupAllowedDomainsPatterns: List<PopupAllowedDomainPattern> by lazy(
      LazyThreadSafetyMode.NONE
   ) {
      try {
         val json = context.readRawResourceText(Raw.popup_allowed_domains)

         val gson = GsonBuilder()
            .registerTypeAdapter(
               PopupAllowedDomainPattern::class.java,
               PopupAllowedDomainDeserializer()
            )
            .create()
         gson.fromJson<List<PopupAllowedDomainPattern>>(
            json,
            object : TypeToken<List<PopupAllowedDomainPattern>>() {}.type
         )
      } catch (e: Exception) {
         FdLog.logThrowable("AdBlockLocalDataSource", e)
         emptyList()
      }
   }

   /**
    * Uses the same "ADBLOCK" name that initEngine passes to the helper's init. The observe methods
    * watch keys in this file.
    */
   private val adblockSharedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
      context.getSharedPreferences("ADBLOCK", Context.MODE_PRIVATE)
   }

   private val adblockHelperInstance: AdblockHelper by lazy(LazyThreadSafetyMode.NONE) {
      AdblockHelper.get()
   }

   private val adblockEngineProvider: AdblockEngineProvider by lazy(LazyThreadSafetyMode.NONE) {
      adblockHelperInstance.provider
   }

   private val storage: AdblockSettingsStorage by lazy(LazyThreadSafetyMode.NONE) {
      adblockHelperInstance.storage
   }

   /**
    * Loaded once and falls back to defaults when storage holds nothing. Every later read and write
    * goes through this one instance, so changes made by one method are seen by the others.
    */
   private val settings: AdblockSettings by lazy(LazyThreadSafetyMode.NONE) {
      storage.load() ?: AdblockSettingsStorage.getDefaultSettings(context)
   }

   fun getPopupPatterns(): Single<List<JsActionPattern>> {
      return Single.fromCallable { popupPatterns }
   }

   /**
    * The isInit guard makes repeat calls do nothing once the helper is initialised. Exceptions are
    * only logged.
    */
   fun initEngine() {
      try {
         if (!adblockHelperInstance.isInit) {
            val basePath =
               context.getDir("adblock", Context.MODE_PRIVATE)
                  .absolutePath
            val easylistContent = Raw.easylist
            val exceptionrulesContent = Raw.exceptionrules
            // Maps filter-list URLs to bundled raw resources, so the engine can start from local
            // copies of these lists.
            val preloadedResources = mutableMapOf(
               "https://easylist-downloads.adblockplus.org/easylist.txt" to easylistContent,
               "https://easylist-downloads.adblockplus.org/exceptionrules.txt" to exceptionrulesContent
            )
            // May add one regional combined list, which is backed by the same generic easylist
            // resource.
            putLocaleEasyList(preloadedResources, easylistContent)
            adblockHelperInstance
               .init(context, basePath, "ADBLOCK")
               .preloadSubscriptions("ADBLOCK_PRELOAD", preloadedResources)

            adblockHelperInstance.siteKeysConfiguration.forceChecks = false
            // The provider's retain creates the engine, which the filter lists and the switch need.
            unretainEngine()
         }
      } catch (e: Exception) {
         FdLog.logThrowable("AdBlockLocalDataSource", e)
      }
   }

   /**
    * Each change to the key is turned into a fresh (available, selected-URLs) snapshot by
    * loadSubscriptionState.
    */
   fun observeAdblockSubscriptions(): Observable<Pair<List<Subscription>, List<String>>> {
      return adblockSharedPreferences
         .observeIntProperty("subscriptions", 0)
         .map { loadSubscriptionState() }
   }

   /**
    * Re-reads the shared settings on every change and turns a null allowlist into an empty list.
    */
   fun observeWhiteListedDomains(): Observable<List<String>> {
      return adblockSharedPreferences
         .observeIntProperty("allowlisted_domains", 0)
         .map { settings.allowlistedDomains ?: emptyList() }
   }

   fun release() {
      adblockEngineProvider.release()
   }

   fun unretainEngine() {
      adblockEngineProvider.retain(false)
   }

   /**
    * If no engine can be acquired, the call does nothing. The flag is not written to settings
    * here.
    */
   fun setAdblockEnabled(isEnabled: Boolean) {
      val engine = adblockEngineProvider.tryAcquireEngine()
      if (engine != null) {
         engine.setEnabled(isEnabled)
         adblockEngineProvider.releaseEngine()
      }
   }

   /**
    * With an engine, it applies the URLs, reapplies the acceptable-ads flag from settings and
    * refreshes the available list. Without an engine, the earlier available list is kept.
    */
   fun setAdblockSubscriptions(selectedSubscriptionUrls: Set<String>): Completable {
      return fromCallable2 {
         val engine = adblockEngineProvider.tryAcquireEngine()
         if (engine != null) {
            engine.setSubscriptions(selectedSubscriptionUrls)
            engine.setAcceptableAdsEnabled(settings.isAcceptableAdsEnabled)
            val list = engine.getRecommendedSubscriptions().toList()
            settings.setAvailableSubscriptions(list)
            adblockEngineProvider.releaseEngine()
         }
         // Selected subscriptions are chosen from the available list by the given URLs, then
         // persisted whether or not an engine was used.
         settings.selectedSubscriptions = Utils.chooseSelectedSubscriptions(
            settings.availableSubscriptions,
            selectedSubscriptionUrls
         )
         storage.save(settings)
      }
   }

   /**
    * Upsert: an existing row for the domain and date is incremented, otherwise a new row is
    * inserted. For example, ("a.com", d, 3) inserts 3, and a later ("a.com", d, 2) increments that
    * row by 2.
    */
   fun updateAdblockStatsQuantity(domain: String, date: Date, quantity: Int): Completable {
      return fromCallable2 {
         statsDao.findAdblockDomainForDate(domain, date)?.let {
            statsDao.incrementAdblockQuantity(it, date, quantity)
         } ?: run {
            statsDao.insertEntity(
               AdblockStat(
                  domain = domain,
                  date = date,
                  quantity = quantity,
               )
            )
         }
      }
   }

   fun addDomainToWhiteList(domain: String): Completable {
      return fromCallable2 {
         // Storage may return settings with no allowlist, so one is created before use.
         if (settings.allowlistedDomains == null) {
            settings.allowlistedDomains = ArrayList<String>()
         }
         // A duplicate is only logged, which leaves both the stored settings and the engine
         // unchanged.
         if (settings.allowlistedDomains.contains(domain)) {
            FdLog.debug(
               "AdBlockLocalDataSource",
               "white listed domain is already added: $domain"
            )
         } else {
            settings.allowlistedDomains.add(domain)
            // Kept sorted so observers get the domains in alphabetical order.
            settings.allowlistedDomains.sort()

            // Saved before the engine update, so the entry persists even when no engine is
            // available.
            AdblockHelper.get().storage.save(settings)

            val engine = adblockEngineProvider.tryAcquireEngine()
            if (engine != null) {
               engine.initAllowlistedDomains(settings.allowlistedDomains)
               adblockEngineProvider.releaseEngine()
            }
         }
      }
   }

   fun deleteAdblockStats(): Completable {
      return fromCallable2 {
         statsDao.deleteAll()
      }
   }

   fun deleteWhiteListedDomain(domain: String): Completable {
      return fromCallable2 {
         // Removing an absent domain leaves the list as it was, but the settings are still saved
         // and the engine is still asked to drop the filter.
         settings.allowlistedDomains.remove(domain)
         storage.save(settings)

         val engine = adblockEngineProvider.tryAcquireEngine()
         if (engine != null) {
            engine.removeDomainAllowlistingFilter(domain)
            adblockEngineProvider.releaseEngine()
         }
      }
   }

   /**
    * Returns false when no engine can be acquired, and also when isEnabled is null.
    */
   fun isAdblockEnabled(): Boolean {
      val isEnabled = adblockEngineProvider.tryAcquireEngine()?.let {
         it.isEnabled.also {
            adblockEngineProvider.releaseEngine()
         }
      }
      return isEnabled.isTrue()
   }

   /**
    * Selects the filter lists preloaded into the engine again. Does nothing without an engine.
    */
   fun restoreDefaultSubscriptions() {
      val engine = adblockEngineProvider.tryAcquireEngine() ?: return
      // The URLs are collected and the engine is released before setAdblockSubscriptions acquires
      // it again. blockingAwait then blocks the calling thread until the save finishes.
      val urls = engine.recommendedSubscriptions.map { it.url }.toSet()
      adblockEngineProvider.releaseEngine()
      setAdblockSubscriptions(urls).blockingAwait()
   }

   /**
    * Pages of 30 rows, with no placeholders. cachedIn keeps the loaded pages in the scope, so
    * several collectors share one load.
    */
   fun getAdblockStats(scope: CoroutineScope): Flow<PagingData<AdblockStat>> {
      return Pager(
         config = PagingConfig(
            pageSize = 30,
            initialLoadSize = 30,
            enablePlaceholders = false,
         ),
      ) {
         statsDao.getAdblockStatsPaging()
      }.flow.cachedIn(scope)
   }

   fun observeStats(): Single<List<DayQuantity>> {
      return statsDao.getDailyAdblockStats()
   }

   fun getAdsFreeDomainsPatterns(): Single<List<AdsFreeDomainPattern>> {
      return Single.fromCallable { adsFreeDomainsPatterns }
   }

   fun getPopupAllowedDomainsPatterns(): Single<List<PopupAllowedDomainPattern>> {
      return Single.fromCallable { popupAllowedDomainsPatterns }
   }

   /**
    * Prefers the engine's live recommended list and writes it back into settings. If there is no
    * engine, it falls back to the list stored earlier. The selected URLs always come from
    * settings.
    */
   private fun loadSubscriptionState(): Pair<List<Subscription>, List<String>> {
      val availableSubscriptions = adblockEngineProvider.tryAcquireEngine()?.let {
         it.recommendedSubscriptions.toList().also { availableSubscriptions ->
            settings.setAvailableSubscriptions(availableSubscriptions)
            adblockEngineProvider.releaseEngine()
         }
      } ?: settings.availableSubscriptions

      val selectedSubscriptions = settings.selectedSubscriptions.map { it.url }
      return Pair(availableSubscriptions, selectedSubscriptions)
   }

   /**
    * Adds at most one URL, chosen by the default locale's lowercased country code. For example,
    * "de" maps the easylistgermany+easylist URL to resourceId. An unmatched code hits the return
    * inside the index expression, so the map is left unchanged.
    */
   private fun putLocaleEasyList(
      preloadedResources: MutableMap<String, Int>,
      resourceId: Int,
   ) {
      val locale = Locale.getDefault().lowerCountryCode

      preloadedResources[when(locale) {
         "cz", "sk" -> "https://easylist-downloads.adblockplus.org/easylistczechslovak+easylist.txt"
         "de" -> "https://easylist-downloads.adblockplus.org/easylistgermany+easylist.txt"
         "nl" -> "https://easylist-downloads.adblockplus.org/easylistdutch+easylist.txt"
         "fr" -> "https://easylist-downloads.adblockplus.org/liste_fr+easylist.txt"
         "it" -> "https://easylist-downloads.adblockplus.org/easylistitaly+easylist.txt"
         "ru" -> "https://easylist-downloads.adblockplus.org/ruadlist+easylist.txt"
         "lt" -> "https://easylist-downloads.adblockplus.org/easylistlithuania+easylist.txt"
         "cn", "tw" -> "https://easylist-downloads.adblockplus.org/easylistchina+easylist.txt"
         "bg" -> "https://easylist-downloads.adblockplus.org/bulgarian_list+easylist.txt"
         "id" -> "https://easylist-downloads.adblockplus.org/abpindo+easylist.txt"
         "il" -> "https://easylist-downloads.adblockplus.org/israellist+easylist.txt"
         "lv" -> "https://easylist-downloads.adblockplus.org/latvianlist+easylist.txt"
         "ro" -> "https://easylist-downloads.adblockplus.org/rolist+easylist.txt"
         else -> null
      } ?: return] = resourceId
   }

   companion object {
   }
}
