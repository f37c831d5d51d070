/*
 * Persists the app's user settings. Most values are typed entries in the store returned by
 * PreferencesProvider.get(), and a few are delegated to GlobalSettings. Reads come in three forms:
 * plain getters that read at once, Single.fromCallable wrappers that read only when subscribed,
 * and Observables from observeSettingsInt/observeSettingsBoolean that carry a default for absent
 * keys. Most writes pass through set and so wait for subscription, while a few setters write on
 * the caller's thread at once. Lists and objects are stored as Gson JSON strings, and every list
 * change reads the whole list, alters it and writes it back under the same key.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.ai.proconsultant.model.TopInvestInstrument
import com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker.RecommendedTicker
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getIntProperty
import com.bravebex.evry.extensions.getLongProperty
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setIntProperty
import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.interactions.billing.LocalPurchase
import com.bravebex.evry.interactions.billing.PurchaseState
import com.bravebex.evry.model.local.settings.GlobalSettings
import com.bravebex.evry.notifications.NotificationState
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model.PortfolioDailyUpdate
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.prefs.PreferencesProvider
import app.prefs.observeSettingsBoolean
import app.prefs.observeSettingsInt
import app.settings.BrowserMode

/**
 * remoteConfigFetcher is not kept as a property; only the notificationsDisabled initializer
 * captures it, so it is used at most once.
 */
abstract class BaseSettingsLocalDataSource(
    private val globalSettings: GlobalSettings,
    internal val sharedPreferences: PreferencesProvider,
    remoteConfigFetcher: RemoteConfigFetcher
) {
    /**
     * Uses the default synchronized lazy mode, so the helper runs once and its String result is
     * reused. The first read happens on the first getPushCategoryEnableState call even when the
     * key is already stored, because Kotlin evaluates the default argument before the lookup.
     */
    private val notificationsDisabled: String by lazy {
        BaseSettingsLocalDataSourceNotificationsDisabled2(remoteConfigFetcher, this).invoke()
    }

    /**
     * LazyThreadSafetyMode.NONE creates the Gson on first use without any locking; every JSON read
     * and write in this class goes through this one instance.
     */
    internal val gson: Gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    /**
     * Emits 0 until a count has been stored; setResourceWatchedCount writes the same key, but only
     * once its Completable is subscribed.
     */
    fun observeResourceWatchedCount(): Observable<Int> =
        sharedPreferences.observeSettingsInt(KEY_RESOURCE_WATCHED_COUNT, 0)

    fun setResourceWatchedCount(count: Int): Completable =
        set { sharedPreferences.get().setIntProperty(KEY_RESOURCE_WATCHED_COUNT, count) }

    fun observeWebFeedWatchedCount(): Observable<Int> =
        sharedPreferences.observeSettingsInt(KEY_WEB_FEED_WATCHED_COUNT, 0)

    val theme: String
        get() = globalSettings.appBackground

    fun setTheme(theme: String) {
        globalSettings.setAppTheme(theme)
    }

    val displayModes: List<BrowserMode>
        get() = globalSettings.availableBrowserModes

    /**
     * Writes on the caller's thread as soon as it is called, whereas deleteTwitterSecret does
     * nothing until its Completable is subscribed.
     */
    fun setTwitterSecret(secret: String) {
        sharedPreferences.get().setStringProperty(KEY_TWITTER_SECRET, secret)
    }

    fun deleteTwitterSecret(): Completable =
        set { sharedPreferences.get().removeProperty(KEY_TWITTER_SECRET) }

    fun observeTwitterSecret(): Observable<String> =
        globalSettings.appThemeObservable

    val twitterSecret: String
        get() = sharedPreferences.get().getStringProperty(KEY_TWITTER_SECRET, "")

    fun setViewMode(value: Int): Completable =
        globalSettings.setLastBrowserMode(value)

    fun getViewMode(): Int =
        globalSettings.lastBrowserMode

    /**
     * Each access to this property builds a new Single; the flag is read when that Single is
     * subscribed, and it is false if it was never written.
     */
    val shareAndEarnTutorialShown: Single<Boolean>
        get() = Single.fromCallable {
            sharedPreferences.get().getBooleanProperty(KEY_SHARE_AND_EARN_TUTORIAL_COMPLETED, false)
        }

    fun setShareAndEarnTutorialShown(isShown: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_SHARE_AND_EARN_TUTORIAL_COMPLETED, isShown) }

    fun observeDisplayMode(): Observable<BrowserMode> =
        globalSettings.browserModeObservable

    fun observeSavedDisplayMode(): Single<BrowserMode> =
        globalSettings.fetchBrowserModeObservable

    val savedDisplayMode: BrowserMode
        get() = globalSettings.browserMode

    fun setDisplayMode(mode: BrowserMode): Completable =
        globalSettings.setBrowserMode(mode)

    val lastActionTime: Single<Long>
        get() = Single.fromCallable {
            // The default is the current time, so a key that was never written reads as "now". For
            // example, if the first read happens at time 1_000, it returns 1_000 and the elapsed
            // time since the last action is 0 rather than the whole epoch.
            sharedPreferences.get().getLongProperty(KEY_LAST_ACTION_TIME, System.currentTimeMillis())
        }

    /**
     * The timestamp is taken inside the set block, so it is the moment of subscription, not the
     * moment this Completable was created.
     */
    fun setLastActionTime(): Completable = set {
        sharedPreferences.get().setLongProperty(KEY_LAST_ACTION_TIME, System.currentTimeMillis())
    }

    val searchSettings: SearchEngine
        get() = globalSettings.searchEngine

    fun setSearchSettings(value: SearchEngine): Completable =
        globalSettings.setSearchEngine(value)

    fun observeSearchSettings(): Observable<SearchEngine> =
        globalSettings.searchEngineObservable

    fun observeDesktopMode(): Observable<Boolean> =
        sharedPreferences.observeSettingsBoolean(KEY_DESKTOP_MODE_ENABLED, false)

    fun setDesktopMode(isEnabled: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_DESKTOP_MODE_ENABLED, isEnabled) }

    fun setBrowserModeSelectionOpened(isOpened: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_BROWSER_MODE_SELECTION_OPENED, isOpened) }

    fun getLocale(): String =
        globalSettings.appTheme

    /**
     * Stored and read separately from setServerTimeShift; the two values are never combined here,
     * and both read as 0 until written.
     */
    fun setServerTimeShiftTime(time: Long) {
        sharedPreferences.get().setLongProperty(KEY_SERVER_TIME_SHIFT_TIME, time)
    }

    fun getServerTimeShiftTime(): Long =
        sharedPreferences.get().getLongProperty(KEY_SERVER_TIME_SHIFT_TIME, 0)

    /**
     * Writes at once without set, like setServerTimeShiftTime; getServerTimeShift returns 0 until
     * this has been called.
     */
    fun setServerTimeShift(time: Long) {
        sharedPreferences.get().setLongProperty(KEY_SERVER_TIME_SHIFT, time)
    }

    fun getServerTimeShift(): Long =
        sharedPreferences.get().getLongProperty(KEY_SERVER_TIME_SHIFT, 0)

    /**
     * The id is read at subscription, so a setLastShownDialogId that completes earlier is seen by
     * a later subscription to this Single.
     */
    fun getLastShownDialogId(): Single<String> =
        Single.fromCallable { sharedPreferences.get().getStringProperty(KEY_LAST_SHOWN_DIALOG_ID, "") }

    fun setLastShownDialogId(dialogTypeId: String): Completable =
        set {
            sharedPreferences.get().setStringProperty(
                KEY_LAST_SHOWN_DIALOG_ID, dialogTypeId
            )
        }

    /**
     * The default is true, so a store where this flag was never written counts as having completed
     * onboarding.
     */
    fun isOnboardingCompleted(): Boolean =
        sharedPreferences.get().getBooleanProperty(KEY_ONBOARDING_COMPLETED, true)

    fun setOnboardingCompleted(value: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_ONBOARDING_COMPLETED, value) }

    fun isAutoAdsEnabled(): Boolean =
        globalSettings.isWebDarkMode

    fun setAutoAdsEnabled(isEnabled: Boolean) {
        globalSettings.setWebDarkMode(isEnabled)
    }

    fun observeAutoAdsEnabled(): Observable<Boolean> =
        globalSettings.webDarkModeObservable

    fun setNotificationsPermissionRequested(isRequested: Boolean): Completable =
        set {
            sharedPreferences.get().setBooleanProperty(KEY_IS_NOTIFICATIONS_PERMISSION_REQUESTED, isRequested)
        }

    fun getNotificationsPermissionRequested(): Single<Boolean> =
        Single.fromCallable {
            sharedPreferences.get().getBooleanProperty(KEY_IS_NOTIFICATIONS_PERMISSION_REQUESTED, false)
        }

    fun setPortfolioDailyUpdate(update: PortfolioDailyUpdate): Completable =
        set {
            // The whole PortfolioDailyUpdate is serialized by Gson into one string, and each call
            // replaces the previous value.
            sharedPreferences.get().setStringProperty(
                KEY_PORTFOLIO_DAILY_UPDATE,
                gson.toJson(update)
            )
        }

    /**
     * Replaces the entire stored list. addLocalPurchase, removeLocalPurchase and setLocalPurchases
     * all end here, so the stored JSON is always a full list.
     */
    private fun setLocalPurchasesInternal(localPurchases: List<LocalPurchase>): Completable =
        set { sharedPreferences.get().setStringProperty(KEY_LOCAL_PURCHASES, gson.toJson(localPurchases)) }

    fun getLocalPurchases(): Single<List<LocalPurchase>> {
        return Single.fromCallable {
            // The default is the JSON of an empty list, so an absent key parses to an empty list
            // instead of failing.
            val localPurchasesJson = sharedPreferences.get().getStringProperty(
                KEY_LOCAL_PURCHASES, gson.toJson(emptyList<LocalPurchase>())
            )
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // LocalPurchase objects rather than untyped maps.
                val type = object : TypeToken<List<LocalPurchase>>() {}.type
                // The !! turns a null parse result, such as stored text "null", into an exception
                // that the catch below maps to an empty list.
                gson.fromJson<List<LocalPurchase>>(localPurchasesJson, type)!!
            } catch (e: Exception) {
                // Unreadable stored text is reported as empty; the next addLocalPurchase then
                // writes [new purchase] over it, and the old text is gone.
                emptyList<LocalPurchase>()
            }
        }
    }

    /**
     * Reads at subscription, appends, then writes the full list in flatMapCompletable. No token
     * check is made, so adding the same purchase twice stores two entries.
     */
    fun addLocalPurchase(localPurchase: LocalPurchase): Completable =
        getLocalPurchases()
            .map { localPurchases ->
                localPurchases.toMutableList().apply { add(localPurchase) }
            }
            .flatMapCompletable { localPurchases ->
                setLocalPurchasesInternal(localPurchases)
            }

    /**
     * Matches on purchaseToken alone and drops every entry that has it. For example, [A(t1),
     * B(t2), C(t1)] minus a purchase with token t1 leaves [B(t2)].
     */
    fun removeLocalPurchase(localPurchase: LocalPurchase): Completable =
        getLocalPurchases()
            .map { localPurchases ->
                localPurchases.filter { it.purchaseToken != localPurchase.purchaseToken }
            }
            .flatMapCompletable { localPurchases ->
                setLocalPurchasesInternal(
                    localPurchases
                )
            }

    /**
     * Recomputed from the stored list on every access. It holds the types whose isEnabled is
     * false, and repeated entries for one type collapse into a single element of the set.
     */
    val disabledNotificationCategories: Set<String>
        get() = getPushCategoryEnableState()
            .filter { !it.isEnabled }
            .map { it.type }
            .toSet()

    fun setPushCategoryEnable(type: String, isEnabled: Boolean): Completable {
        // Builds the full replacement list from the stored one; it is called only inside the set
        // block below.
        fun getNewNotificationCategory(): List<NotificationState> {
            val notificationState = getPushCategoryEnableState()

            // Decides between replacing an existing entry and appending a new one, so a type
            // already stored is never added a second time.
            val notificationStateExists = notificationState.any { noti -> noti.type == type }
            val newNotificationsState =
                if (notificationStateExists) {
                    // Every entry with the matching type is replaced. For example,
                    // [{news,true},{promo,true}] with ("news", false) becomes
                    // [{news,false},{promo,true}].
                    notificationState.map {
                        if (it.type == type) NotificationState(
                            type,
                            isEnabled
                        ) else it
                    }
                } else {
                    // A new type goes at the end. For example, [{news,true}] with ("promo", false)
                    // becomes [{news,true},{promo,false}].
                    notificationState + NotificationState(type, isEnabled)
                }
            return newNotificationsState
        }

        return set {
            // Reading the current list inside set means the state is taken at subscription, just
            // before the write, not when setPushCategoryEnable was called.
            val newNotificationsState = getNewNotificationCategory()
            sharedPreferences.get().setStringProperty(
                KEY_PUSH_STATES_NOTIFICATIONS,
                gson.toJson(newNotificationsState)
            )
        }
    }

    fun getPushCategoryEnableState(): List<NotificationState> {
        val notificationsList: String =
            sharedPreferences.get().getStringProperty(KEY_PUSH_STATES_NOTIFICATIONS, notificationsDisabled)
        return try {
            val type = object : TypeToken<List<NotificationState>>() {}.type
            gson.fromJson<List<NotificationState>>(
                notificationsList,
                type
            )!!
        } catch (e: Exception) {
            // Unparseable or null JSON gives an empty list, and disabledNotificationCategories is
            // then empty as well.
            emptyList()
        }
    }

    /**
     * Only ever writes true; nothing in this class resets the flag to false.
     */
    fun setPromocodeComplete(): Completable =
            set { sharedPreferences.get().setBooleanProperty(KEY_PROMOCODE_COMPLETE, true) }

    fun getPromocodeComplete(): Single<Boolean> =
            Single.fromCallable { sharedPreferences.get().getBooleanProperty(KEY_PROMOCODE_COMPLETE, false) }

    fun setDiveIntroductionTutorialShown(isShown: Boolean): Completable =
            set {
                sharedPreferences.get().setBooleanProperty(
                        KEY_DIVE_INTRODUCTION_TUTORIAL_COMPLETED,
                        isShown
                )
            }

    fun setDiveWriteTutorialShown(isShown: Boolean): Completable =
            set {
                sharedPreferences.get().setBooleanProperty(
                        KEY_DIVE_WRITE_TUTORIAL_COMPLETED,
                        isShown
                )
            }

    fun setFullModeTutorialShown(isShown: Boolean): Completable =
            set { sharedPreferences.get().setBooleanProperty(KEY_FULL_MODE_TUTORIAL_COMPLETED, isShown) }

    fun observeFullModeTutorialCompleted(): Observable<Boolean> =
            sharedPreferences.observeSettingsBoolean(KEY_FULL_MODE_TUTORIAL_COMPLETED, false)

    fun setTwitterAccessToken(token: String) {
        sharedPreferences.get().setStringProperty(KEY_TWITTER_ACCESS_TOKEN, token)
    }

    fun deleteTwitterAccessToken(): Completable =
        set { sharedPreferences.get().removeProperty(KEY_TWITTER_ACCESS_TOKEN) }

    fun getTwitterAccessToken(): String =
        sharedPreferences.get().getStringProperty(KEY_TWITTER_ACCESS_TOKEN, "")

    fun setAnonymousCommentMode(value: Boolean): Completable =
            set { sharedPreferences.get().setBooleanProperty(KEY_ANONYMOUS_COMMENT_MODE, value) }

    fun observeAnonymousCommentMode(): Observable<Boolean> =
            sharedPreferences.observeSettingsBoolean(KEY_ANONYMOUS_COMMENT_MODE, false)

    fun setPrivateTabsAutoCloseEnabled(isEnabled: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_PRIVATE_TABS_AUTOCLOSE_ENABLED, isEnabled) }

    fun isPrivateTabsAutoCloseEnabled(): Single<Boolean> =
        Single.fromCallable { sharedPreferences.get().getBooleanProperty(KEY_PRIVATE_TABS_AUTOCLOSE_ENABLED, true) }

    /**
     * The key is the prefix plus purchaseKey. For example, "p1" gives
     * "KEY_IS_PURCHASE_CONGRATS_SHOWNp1", so each purchase has its own flag.
     */
    fun setPurchaseCongratsShown(purchaseKey: String, value: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_IS_PURCHASE_CONGRATS_SHOWN + purchaseKey, value) }

    fun setPurchaseState(purchaseKey: String, value: Int): Completable {
        return set {
            // Uses the same concatenated key as observePurchaseState and getPurchaseState. For
            // example, "p1" gives "KEY_PURCHASE_STATEp1".
            sharedPreferences.get().setIntProperty(KEY_PURCHASE_STATE + purchaseKey, value)
        }
    }

    /**
     * Emits PurchaseState.Undefined.state while no state is stored for this purchaseKey.
     */
    fun observePurchaseState(purchaseKey: String): Observable<Int> {
        return sharedPreferences.observeSettingsInt(
            preferenceKey = KEY_PURCHASE_STATE + purchaseKey,
            defaultValue = PurchaseState.Undefined.state
        )
    }

    fun getPurchaseState(purchaseKey: String): Single<Int> =
        Single.fromCallable {
            // Reads with the raw getInt but with the same key and default as observePurchaseState,
            // so both report PurchaseState.Undefined.state for a key that was never written.
            sharedPreferences.get().getInt(KEY_PURCHASE_STATE + purchaseKey, PurchaseState.Undefined.state)
        }

    fun setStopWatchEventEnabled(isEnabled: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_STOP_WATCH_EVENT_ENABLED, isEnabled) }

    /**
     * The default is true both here and in observeStopWatchEventEnabled, so both agree the setting
     * is on until false is written.
     */
    fun isStopWatchEventEnabled(): Single<Boolean> =
        Single.fromCallable { sharedPreferences.get().getBooleanProperty(KEY_STOP_WATCH_EVENT_ENABLED, true) }

    fun observeStopWatchEventEnabled(): Observable<Boolean> =
        sharedPreferences.observeSettingsBoolean(KEY_STOP_WATCH_EVENT_ENABLED, true)

    fun getBrowserFooterDownBannerCloseTime(): Single<Long> =
        Single.fromCallable { sharedPreferences.get().getLong(KEY_BROWSER_FOOTER_DOWN_BANNER_CLOSE_TIME, 0L) }

    fun setBrowserFooterDownBannerCloseTime(time: Long): Completable =
        set { sharedPreferences.get().setLongProperty(KEY_BROWSER_FOOTER_DOWN_BANNER_CLOSE_TIME, time) }

    fun getBrowserFooterUpBannerCloseTime(): Single<Long> =
        Single.fromCallable { sharedPreferences.get().getLong(KEY_BROWSER_FOOTER_UP_BANNER_CLOSE_TIME, 0L) }

    fun setBrowserFooterUpBannerCloseTime(time: Long): Completable =
        set { sharedPreferences.get().setLongProperty(KEY_BROWSER_FOOTER_UP_BANNER_CLOSE_TIME, time) }

    fun getAiSubscriptionState(): Single<String> =
        Single.fromCallable { sharedPreferences.get().getStringProperty(KEY_AI_SUBSCRIPTION_STATE, "") }

    fun setAiSubscriptionState(state: String): Completable =
        set { sharedPreferences.get().setStringProperty(KEY_AI_SUBSCRIPTION_STATE, state) }

    fun getAdBlockCount(): Single<Int> =
        Single.fromCallable { sharedPreferences.get().getIntProperty(KEY_ADBLOCK_COUNT, 0) }

    fun setAdBlockCount(value: Int): Completable =
        set { sharedPreferences.get().setIntProperty(KEY_ADBLOCK_COUNT, value) }

    fun setYahooCrumb(crumb: String?) {
        // Writes at once through the editor instead of through set, and accepts null.
        sharedPreferences.get().edit().putString(KEY_YAHOO_CRUMB, crumb).apply()
    }

    /**
     * Returns null when no crumb is stored.
     */
    fun getYahooCrumb(): String? = sharedPreferences.get().getString(KEY_YAHOO_CRUMB, null)

    fun setTwitterSocialPlatformsVisibility(visibility: Int): Completable =
        set { sharedPreferences.get().setIntProperty(KEY_SOCIAL_PLATFORM_VISIBILITY, visibility) }

    fun setRecommendedTickers(tickers: List<RecommendedTicker>): Completable =
        set {
            // The whole ticker list is serialized as one JSON string, and each call replaces the
            // previous list.
            sharedPreferences.get().setStringProperty(
                KEY_RECOMMENDED_TICKERS,
                gson.toJson(tickers)
            )
        }

    fun setTopInvestInstruments(instruments: List<TopInvestInstrument>): Completable =
        set {
            // Same pattern as setRecommendedTickers: the full list is replaced on every call.
            sharedPreferences.get().setStringProperty(
                KEY_TOP_INVEST_INSTRUMENTS,
                gson.toJson(instruments)
            )
        }

    fun setAvailableFeedCategoriesNotification(availableCategories: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_WEB_SEARCH_STATE, availableCategories) }

    /**
     * Emits true until false is written under KEY_WEB_SEARCH_STATE.
     */
    fun observeWebSearchState(): Observable<Boolean> =
        sharedPreferences.observeSettingsBoolean(KEY_WEB_SEARCH_STATE, true)

    fun setWebSearchActive(value: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_WEB_SEARCH_STATE, value) }

    fun observeAppBackground(): Observable<String> =
        globalSettings.appBackgroundObservable

    fun setFeedType(type: String) {
        globalSettings.setAppBackground(type)
    }

    /**
     * Returns the same provider as sharedPreferences.
     */
    internal val preferences: PreferencesProvider
        get() = sharedPreferences

    /**
     * Subclasses decide where the ad-block and popup-block states live; this class has no keys for
     * them.
     */
    abstract fun observeAdBlockState(): Observable<Boolean>

    abstract fun observePopupBlockState(): Observable<Boolean>

    abstract fun setAdBlockState(state: Boolean)

    abstract fun setPopupBlockState(state: Boolean)

    fun setCountryWarningShown(value: Boolean): Completable =
        set { sharedPreferences.get().setBooleanProperty(KEY_COUNTRY_WARNING_SHOWN, value) }

    /**
     * Writes the settings changed so far to storage (FlatPresenter runs it on every pause and when the
     * tabs are restored); each setting keeps its value.
     */
    fun updateSettings(): Completable = set { sharedPreferences.get().edit().commit() }

    /**
     * Module-wide entry to the private list writer; the given list replaces whatever is stored,
     * with no merge.
     */
    internal fun setLocalPurchases(localPurchases: List<LocalPurchase>): Completable =
        setLocalPurchasesInternal(localPurchases)

    /**
     * Runs the write when the returned Completable is subscribed.
     */
    protected fun set(write: () -> Unit): Completable = fromCallable2(write)

    /**
     * The action gets this data source and is invoked inside set, so it runs only when the
     * returned Completable is subscribed.
     */
    fun setQuestsLayoutShown(shown: Boolean): Completable = set { SetQuestsLayoutShownAction(this, shown).invoke() }

    /**
     * Same deferral as setQuestsLayoutShown: the action is created and invoked only on
     * subscription.
     */
    fun setAuthorAgreementSigned(signed: Boolean): Completable = set { SetAuthorAgreementSignedAction(this, signed).invoke() }

    /**
     * Each key's text is the data's name in storage; changing a value leaves the earlier data
     * under the old key. KEY_IS_PURCHASE_CONGRATS_SHOWN and KEY_PURCHASE_STATE serve as prefixes
     * that get a purchaseKey appended.
     */
    companion object {
        private const val KEY_COUNTRY_WARNING_SHOWN = "KEY_COUNTRY_WARNING_SHOWN"
        private const val KEY_RESOURCE_WATCHED_COUNT = "KEY_RESOURCE_WATCHED_COUNT"
        private const val KEY_WEB_FEED_WATCHED_COUNT = "KEY_WEB_FEED_WATCHED_COUNT"
        private const val KEY_TWITTER_SECRET = "KEY_TWITTER_SECRET"
        private const val KEY_SERVER_TIME_SHIFT = "KEY_SERVER_TIME_SHIFT"
        private const val KEY_SERVER_TIME_SHIFT_TIME = "KEY_SERVER_TIME_SHIFT_TIME"
        private const val KEY_LAST_ACTION_TIME = "KEY_LAST_ACTION_TIME"
        private const val KEY_SHARE_AND_EARN_TUTORIAL_COMPLETED =
            "KEY_SHARE_AND_EARN_TUTORIAL_COMPLETED"
        private const val KEY_DESKTOP_MODE_ENABLED = "KEY_DESKTOP_MODE_ENABLED"
        private const val KEY_BROWSER_MODE_SELECTION_OPENED = "KEY_BROWSER_MODE_SELECTION_OPENED"
        private const val KEY_IS_NOTIFICATIONS_PERMISSION_REQUESTED =
            "KEY_IS_NOTIFICATIONS_PERMISSION_REQUESTED"
        private const val KEY_PORTFOLIO_DAILY_UPDATE = "KEY_PORTFOLIO_DAILY_UPDATE"
        private const val KEY_LOCAL_PURCHASES = "KEY_LOCAL_PURCHASES"
        private const val KEY_PUSH_STATES_NOTIFICATIONS = "KEY_PUSH_STATES_NOTIFICATIONS"
        private const val KEY_LAST_SHOWN_DIALOG_ID = "KEY_LAST_SHOWN_DIALOG_ID"
        private const val KEY_ONBOARDING_COMPLETED = "KEY_ONBOARDING_COMPLETED"
        private const val KEY_PROMOCODE_COMPLETE = "KEY_PROMOCODE_COMPLETE"
        private const val KEY_DIVE_INTRODUCTION_TUTORIAL_COMPLETED =
            "KEY_DIVE_INTRODUCTION_TUTORIAL_COMPLETED"
        private const val KEY_DIVE_WRITE_TUTORIAL_COMPLETED =
            "KEY_DIVE_WRITE_TUTORIAL_COMPLETED"
        private const val KEY_FULL_MODE_TUTORIAL_COMPLETED =
            "KEY_FULL_MODE_TUTORIAL_COMPLETED"
        private const val KEY_TWITTER_ACCESS_TOKEN = "KEY_TWITTER_ACCESS_TOKEN"
        private const val KEY_ANONYMOUS_COMMENT_MODE = "KEY_ANONYMOUS_COMMENT_MODE"
        private const val KEY_PRIVATE_TABS_AUTOCLOSE_ENABLED =
            "KEY_PRIVATE_TABS_AUTOCLOSE_ENABLED"
        private const val KEY_STOP_WATCH_EVENT_ENABLED = "KEY_STOP_WATCH_EVENT_ENABLED"
        private const val KEY_IS_PURCHASE_CONGRATS_SHOWN = "KEY_IS_PURCHASE_CONGRATS_SHOWN"
        private const val KEY_PURCHASE_STATE = "KEY_PURCHASE_STATE"
        private const val KEY_BROWSER_FOOTER_DOWN_BANNER_CLOSE_TIME =
            "KEY_BROWSER_FOOTER_DOWN_BANNER_CLOSE_TIME"
        private const val KEY_BROWSER_FOOTER_UP_BANNER_CLOSE_TIME =
            "KEY_BROWSER_FOOTER_UP_BANNER_CLOSE_TIME"
        private const val KEY_AI_SUBSCRIPTION_STATE = "KEY_AI_SUBSCRIPTION_STATE"
        private const val KEY_ADBLOCK_COUNT = "KEY_ADBLOCK_COUNT"
        private const val KEY_YAHOO_CRUMB = "KEY_YAHOO_CRUMB"
        private const val KEY_SOCIAL_PLATFORM_VISIBILITY = "KEY_SOCIAL_PLATFORM_VISIBILITY"
        private const val KEY_RECOMMENDED_TICKERS = "KEY_RECOMMENDED_TICKERS"
        private const val KEY_TOP_INVEST_INSTRUMENTS = "KEY_TOP_INVEST_INSTRUMENTS"
        private const val KEY_WEB_SEARCH_STATE = "KEY_WEB_SEARCH_STATE"
    }
}
