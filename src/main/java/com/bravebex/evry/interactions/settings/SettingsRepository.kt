/*
 * Exposes app settings as RxJava Singles, Completables, Observables and plain values, forwarding
 * most calls straight to SettingsLocalDataSource and the feedback link and remote server time to
 * SettingsRemoteDataSource. Its own logic lies in three places: building the push-settings list
 * from the display mode, a remote-config flag and the stored disabled categories; parsing OAuth
 * tokens out of a response string; and caching server time as an offset from the device clock.
 * That cache is written by setCachedServerTime and read by observeCachedServerTime, which emits an
 * error rather than a value when nothing valid is stored. The remote-config flag is read once and
 * kept for the repository's lifetime.
 */
package com.bravebex.evry.interactions.settings

import app.settings.BrowserMode
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.isTopNewsLimited
import com.bravebex.evry.interactions.billing.LocalPurchase
import com.bravebex.evry.presentation.pushsettings.PushSettingsCategory
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.regex.Pattern

class SettingsRepository(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource,
    remoteConfigFetcher: RemoteConfigFetcher
) {
    /**
     * Evaluated on first access and then kept, so a remote config change after that point does not
     * change the push categories offered. NONE mode skips locking, so concurrent first reads may
     * each evaluate it.
     */
    private val isTopNewsLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isTopNewsLimited() }

    fun setPrivateTabsAutoCloseEnabled(value: Boolean): Completable {
        return localDataSource.setPrivateTabsAutoCloseEnabled(value)
    }

    fun setViewMode(value: Int): Completable {
        return localDataSource.setViewMode(value)
    }

    fun setPromocodeComplete() = localDataSource.setPromocodeComplete()

    fun addIcon(icon: WidgetPageIcon): Completable {
        return localDataSource.deleteWidgetPageIcon(icon)
    }

    fun setCountryWarningShown(value: Boolean): Completable {
        return localDataSource.setCountryWarningShown(value)
    }

    fun removePurchase(localPurchase: LocalPurchase): Completable {
        return localDataSource.removeLocalPurchase(localPurchase)
    }

    fun setSearchEngine(searchEngine: SearchEngine): Completable {
        return localDataSource.setSearchSettings(searchEngine)
    }

    fun setDiveWriteTutorialShown(isShown: Boolean): Completable {
        return localDataSource.setDiveWriteTutorialShown(isShown)
    }

    fun setMode(mode: BrowserMode): Completable {
        return localDataSource.setDisplayMode(mode)
    }

    /**
     * Returns nothing, so callers get no completion or error signal for this write.
     */
    fun setPopupBlockState(state: Boolean) {
        localDataSource.setPopupBlockState(state)
    }

    private fun storeToken(token: String) {
        localDataSource.setTwitterAccessToken(token)
    }

    /**
     * Rebuilds the server's current time from the stored offset as device time now plus shift,
     * valid only while the cache age stays within cacheLifetime.
     */
    private fun emitCachedServerTime(
        cacheLifetime: Long,
        emitter: SingleEmitter<Long>
    ) {
        val currentTime = System.currentTimeMillis()
        val serverTimeShift = localDataSource.getServerTimeShift()
        // A shift of zero or less is treated as no cache, so a server clock at or behind the
        // device clock is never served from here; a 0 header value from SettingsRemoteDataSource,
        // once stored through setCachedServerTime, gives a negative shift and lands here too.
        if (serverTimeShift <= 0) {
            emitter.onError(Exception("No cached server time"))
            return
        }
        val serverTimeShiftTime = localDataSource.getServerTimeShiftTime()
        // Age of the cache in ms; negative when the device clock was set back after caching, which
        // the check below rejects.
        val timeFromCache = currentTime - serverTimeShiftTime
        // Worked case: cached at device time 1,000,000 with shift 5,000, read at 1,030,000 with
        // cacheLifetime 60,000 gives age 30,000, within the limit, so 1,035,000 is emitted; at
        // 1,070,000 the age 70,000 exceeds it and an error is emitted. A cacheLifetime of 0
        // disables the age limit.
        if (serverTimeShiftTime > 0
            && timeFromCache >= 0
            && (cacheLifetime == 0L || timeFromCache <= cacheLifetime)
        ) {
            emitter.onSuccess(currentTime + serverTimeShift)
        } else {
            emitter.onError(Exception("Cached server time expired"))
        }
    }

    /**
     * Builds the push-settings model: picks a category set by display mode, drops top-news
     * summaries when limited by remote config, then marks each category enabled unless its type is
     * in the stored disabled list.
     */
    fun getPushSettings(
        showCommentWidget: Boolean
    ): Single<List<PushSettingsCategory>> {
        return Single.fromCallable { false }
            .map { isCommentWidgetEnabled: Boolean ->
                val disabledList = localDataSource.disabledNotificationCategories
                val mode = modeValue
                // Branches are checked in order, so FinWize mode wins over Lite mode and both win
                // over the comment-widget rule.
                val pushCategories = when {
                    mode.isFinWizeMode -> PushSettingsCategory.getMinimalCategories()
                    mode.isLiteMode -> PushSettingsCategory.getEmptyCategories()
                    showCommentWidget && !mode.isSocialLimited && isCommentWidgetEnabled ->
                        PushSettingsCategory.getAllCategories()
                    else -> PushSettingsCategory.getDefaultCategories()
                }.let {
                    // Removing by type here also keeps the SummaryTopNewsCategory branch below
                    // from producing an item.
                    if (isTopNewsLimited) {
                        val filtered = it.filter { item ->
                            item.type != "summaryTopNews"
                        }
                        filtered
                    } else {
                        it
                    }
                }
                // Each generic category is rebuilt as its type-specific subclass carrying the
                // computed enabled flag; for example, with disabledList containing "mentions", the
                // "mentions" entry becomes MentionsCategory(false) and "reaction" becomes
                // ReactionCategory(true).
                pushCategories.map { category: PushSettingsCategory ->
                    val isEnabled = !disabledList.contains(category.type)
                    // A type with no branch here throws IllegalStateException inside map, which
                    // fails the whole Single rather than skipping the item.
                    when (category.type) {
                        "reaction" ->
                            PushSettingsCategory.ReactionCategory(
                                isEnabled
                            )
                        "mentions" ->
                            PushSettingsCategory.MentionsCategory(
                                isEnabled
                            )
                        "comments" ->
                            PushSettingsCategory.CommentsCategory(
                                isEnabled
                            )
                        "portfolioUpdate" ->
                            PushSettingsCategory.PortfolioUpdateCategory(
                                isEnabled
                            )
                        "dailySummary" ->
                            PushSettingsCategory.DailySummaryCategory(
                                isEnabled
                            )
                        "replies" ->
                            PushSettingsCategory.RepliesCategory(
                                isEnabled
                            )
                        "relations" ->
                            PushSettingsCategory.RelationsCategory(
                                isEnabled
                            )
                        "tickerRating" ->
                            PushSettingsCategory.TickerRatingCategory(
                                isEnabled
                            )
                        "commentVotes" ->
                            PushSettingsCategory.CommentVotesCategory(
                                isEnabled
                            )
                        "resourceWatch" ->
                            PushSettingsCategory.ResourceWatchCategory(
                                isEnabled
                            )
                        "summaryTopNews" ->
                            PushSettingsCategory.SummaryTopNewsCategory(
                                isEnabled
                            )
                        else -> throw IllegalStateException(
                            "There is no class in PushSettingsCategory with type "
                                    + PushSettingsCategory::class.java
                        )
                    }
                }
            }
    }

    fun setPurchaseShown(purchaseKey: String, isShown: Boolean): Completable {
        return localDataSource.setPurchaseCongratsShown(purchaseKey, isShown)
    }

    /**
     * Stores the category's type together with its current isEnabled flag.
     */
    fun setPushCategory(settingsPushCategory: PushSettingsCategory): Completable {
        return localDataSource.setPushCategoryEnable(settingsPushCategory.type, settingsPushCategory.isEnabled)
    }

    fun setWebSearchEnabled(isEnabled: Boolean): Completable {
        return localDataSource.setWebSearchActive(isEnabled)
    }

    fun setIcon(icon: WidgetPageIcon): Completable {
        return localDataSource.setWidgetPageIcon(icon)
    }

    fun removeToken(): Completable {
        return localDataSource.deleteTwitterAccessToken()
    }

    fun setCrumb(crumb: String?) {
        localDataSource.setYahooCrumb(crumb)
    }

    /**
     * Extracts the values of oauth_token and oauth_token_secret from a query-style string and
     * stores each one found; an empty string does nothing. Example:
     * "oauth_token=abc&oauth_token_secret=xyz&" stores token "abc" and secret "xyz".
     */
    fun parseOAuthResponse(result: String) {
        if (result.isNotEmpty()) {
            // parse "token"
            var matcher = Pattern.compile("oauth_token=.*?&").matcher(result).apply {
                if (find()) {
                    val group = group()
                    // Stripping the key prefix and every '&' leaves just the value.
                    val token = group.replace("oauth_token=", "").replace("&", "")
                    storeToken(token)
                }
            }

            // parse "token_secret"
            matcher = Pattern.compile("oauth_token_secret=.*?&").matcher(result).apply {
                if (find()) {
                    val group = group()
                    val token = group.replace("oauth_token_secret=", "").replace("&", "")
                    storeSecret(token)
                }
            }
        }
    }

    private fun storeSecret(secret: String) {
        localDataSource.setTwitterSecret(secret)
    }

    fun setSocialPlatformsVisibility(value: Int): Completable {
        return localDataSource.setTwitterSocialPlatformsVisibility(value)
    }

    fun clearOAuthData(): Completable {
        return localDataSource.deleteTwitterSecret()
    }

    /**
     * Stores the gap between the given server time and the device clock, plus the device time it
     * was taken at, rather than the server time itself, so emitCachedServerTime can add the gap to
     * a later device reading and measure cache age. Example: server time 1,005,000 at device time
     * 1,000,000 stores shift 5,000 and time 1,000,000.
     */
    fun setCachedServerTime(serverTime: Long): Completable {
        return fromCallable2 {
            // Both stored values use this one clock reading, so age and shift stay consistent.
            val currentTime = System.currentTimeMillis()
            localDataSource.setServerTimeShiftTime(currentTime)
            localDataSource.setServerTimeShift(serverTime - currentTime)
        }
    }

    /**
     * The data source call is made immediately when this method runs, not on subscription; the
     * returned Completable is already complete and carries no error from that write.
     */
    fun setAdBlockState(isEnabled: Boolean): Completable{
        localDataSource.setAdBlockState(isEnabled)
        return Completable.complete()
    }

    fun setStopWatchEventEnabled(isActive: Boolean): Completable {
        return localDataSource.setStopWatchEventEnabled(isActive)
    }

    fun setResourceWatchedCount(count: Int): Completable {
        return localDataSource.setResourceWatchedCount(count)
    }

    fun setBrowserFooterUpBannerCloseTime(time: Long): Completable {
        return localDataSource.setBrowserFooterUpBannerCloseTime(time)
    }

    fun setFullModeTutorialShown(isShown: Boolean): Completable {
        return localDataSource.setFullModeTutorialShown(isShown)
    }

    fun setDialogType(dialogTypeId: String): Completable {
        return localDataSource.setLastShownDialogId(dialogTypeId)
    }

    fun setType(type: String) {
        localDataSource.setFeedType(type)
    }

    fun setIcons(icons: List<WidgetPageIcon>): Completable {
        return localDataSource.setWidgetPageIcons(icons)
    }

    fun setTheme(theme: String) {
        localDataSource.setTheme(theme)
    }

    fun setNotificationsPermissionRequested(isRequested: Boolean): Completable {
        return localDataSource.setNotificationsPermissionRequested(isRequested)
    }

    fun setCompleted(completed: Boolean): Completable {
        return localDataSource.setOnboardingCompleted(completed)
    }

    fun setShareAndEarnTutorialShown(isShown: Boolean): Completable {
        return localDataSource.setShareAndEarnTutorialShown(isShown)
    }

    fun setQuestsLayoutShown(shown: Boolean): Completable = localDataSource.setQuestsLayoutShown(shown)

    fun setAuthorAgreementSigned(signed: Boolean): Completable = localDataSource.setAuthorAgreementSigned(signed)

    fun setEnabled(isEnabled: Boolean) {
        localDataSource.setAutoAdsEnabled(isEnabled)
    }

    fun setBrowserFooterDownBannerCloseTime(time: Long): Completable {
        return localDataSource.setBrowserFooterDownBannerCloseTime(time)
    }

    fun setAssistant(assistant: Assistant): Completable {
        return localDataSource.setSelectedAssistant(assistant)
    }

    fun setAiModel(aiModel: AiModel): Completable {
        return localDataSource.setSelectedAiModel(aiModel)
    }

    fun setDiveIntroductionTutorialShown(isShown: Boolean): Completable {
        return localDataSource.setDiveIntroductionTutorialShown(isShown)
    }

    fun addPurchase(localPurchase: LocalPurchase): Completable {
        return localDataSource.addLocalPurchase(localPurchase)
    }

    fun setAdBlockCount(adBlockCount: Int): Completable {
        return localDataSource.setAdBlockCount(adBlockCount)
    }

    fun setFlagEnabled(value: Boolean): Completable{
        return localDataSource.setAnonymousCommentMode(value)
    }

    fun setBrowserModeSelectionOpened(isOpened: Boolean): Completable =
        localDataSource.setBrowserModeSelectionOpened(isOpened)

    // Stored at once (the caller runs it off the main thread); the data source's write ran only when subscribed.
    fun setDesktopMode(state: Boolean) {
        localDataSource.setDesktopMode(state).blockingAwait()
    }

    fun updateSettings(): Completable {
        return localDataSource.updateSettings()
    }

    /**
     * This and the following properties are computed getters with no backing field, so each read
     * goes to the data source again.
     */
    val storedName: String
        get() = localDataSource.twitterSecret

    val oAuthSecret: String
        get() = localDataSource.getLocale()

    val oAuthToken: String
        get() = localDataSource.theme

    val nullableString: String?
        get() = localDataSource.getYahooCrumb()

    val isOnboardingShown: Boolean
        get() = localDataSource.isOnboardingCompleted()

    val searchEngine: SearchEngine
        get() = localDataSource.searchSettings

    val isFlagEnabled: Boolean
        get() = localDataSource.isAutoAdsEnabled()

    val storedId: String
        get() = localDataSource.getTwitterAccessToken()

    val viewMode: Int
        get() = localDataSource.getViewMode()

    val isNotificationsPermissionRequested: Single<Boolean>
        get() = localDataSource.getNotificationsPermissionRequested()

    val modes: List<BrowserMode>
        get() = localDataSource.displayModes

    /**
     * The remote data source's getter is evaluated on each call, so the stage-build check and, on
     * stage, the device time reading happen per call.
     */
    fun getRemoteServerTime(): Single<Long> {
        return remoteDataSource.serverTime
    }

    /**
     * Read synchronously; getPushSettings reads it during subscription, so the mode saved at that
     * moment chooses the category set.
     */
    val modeValue: BrowserMode
        get() = localDataSource.savedDisplayMode

    /**
     * Single.create defers the work, so each subscription reads the stored offset and device clock
     * afresh, and a missing or expired cache arrives as onError.
     */
    fun observeCachedServerTime(cacheLifetime: Long): Single<Long> {
        return Single.create { emitter -> emitCachedServerTime(cacheLifetime, emitter) }
    }

    fun getStopWatchEventEnabled(): Single<Boolean> {
        return localDataSource.isStopWatchEventEnabled()
    }

    fun observeStopWatchEventEnabled(): Observable<Boolean> {
        return localDataSource.observeStopWatchEventEnabled()
    }

    fun observePrivateTabsAutoCloseEnabled(): Single<Boolean> {
        return localDataSource.isPrivateTabsAutoCloseEnabled()
    }

    fun observeAdBlockState(): Observable<Boolean> {
        return localDataSource.observeAdBlockState()
    }

    fun observeAnonymousCommentMode(): Observable<Boolean> {
        return localDataSource.observeAnonymousCommentMode()
    }

    fun observeResourceWatchedCount(): Observable<Int> {
        return localDataSource.observeResourceWatchedCount()
    }

    fun observeWebFeedWatchedCount(): Observable<Int> {
        return localDataSource.observeWebFeedWatchedCount()
    }

    fun observePurchases(): Single<List<LocalPurchase>> {
        return localDataSource.getLocalPurchases()
    }

    fun observeIcons(): Observable<List<WidgetPageIcon>> {
        return localDataSource.observeWidgetPageIcons()
    }

    fun observeWebSearchState(): Observable<Boolean> {
        return localDataSource.observeWebSearchState()
    }

    fun observePromocodeComplete(): Single<Boolean> {
        return localDataSource.getPromocodeComplete()
    }

    fun observeInteger(): Single<Int> {
        return localDataSource.getAdBlockCount()
    }

    fun observeAppTheme(): Observable<AppTheme> {
        return localDataSource.observeTwitterSecret().map { theme: String -> AppTheme.fromType(theme) }
    }

    fun observeAssistant(): Observable<Assistant> {
        return localDataSource.observeSelectedAssistant()
    }

    fun observeSearchEngine(): Observable<SearchEngine> {
        return localDataSource.observeSearchSettings()
    }

    fun observeAppBackground(): Observable<String> {
        return localDataSource.observeAppBackground()
    }

    fun observeDialogType(): Single<String> {
        return localDataSource.getLastShownDialogId()
    }

    fun observeDesktopMode(): Observable<Boolean> {
        return localDataSource.observeDesktopMode()
    }

    fun observeAutoAdsEnabled(): Observable<Boolean> {
        return localDataSource.observeAutoAdsEnabled()
    }

    fun observeModeState(): Single<BrowserMode> {
        return localDataSource.observeSavedDisplayMode()
    }

    fun observeOnboardingShown(): Single<Boolean> {
        return localDataSource.shareAndEarnTutorialShown
    }

    fun observeLastActionTime(): Single<Long> {
        return localDataSource.lastActionTime
    }

    fun setLastActionTime(): Completable = localDataSource.setLastActionTime()

    fun observeBrowserFooterDownBannerCloseTime(): Single<Long> {
        return localDataSource.getBrowserFooterDownBannerCloseTime()
    }

    fun observeBrowserFooterUpBannerCloseTime(): Single<Long> {
        return localDataSource.getBrowserFooterUpBannerCloseTime()
    }

    fun observeFullModeTutorialCompleted(): Observable<Boolean> {
        return localDataSource.observeFullModeTutorialCompleted()
    }

    fun observePopupBlockState(): Observable<Boolean> {
        return localDataSource.observePopupBlockState()
    }

    fun observeMode(): Observable<BrowserMode> {
        return localDataSource.observeDisplayMode()
    }

    fun observeFeedbackLink(): Single<String> {
        return remoteDataSource.observeFeedbackLink()
    }

    fun observeAiModel(): Observable<AiModel> {
        return localDataSource.observeSelectedAiModel()
    }

    companion object

    fun isBravebexMoneyEnabled(): Single<Boolean> = localDataSource.isBravebexMoneyEnabled()

    /**
     * The callable is built at call time with the data source and offer id, but only runs when the
     * Single is subscribed.
     */
    fun getOfferRaiseTime(offerId: String): Single<Long> =
        Single.fromCallable(BaseSettingsLocalDataSourceGetOfferRaiseTime1(localDataSource, offerId))

    /**
     * Checks the same disabled-categories collection that getPushSettings uses to set each
     * category's enabled flag, read synchronously on the calling thread.
     */
    fun isPushCategoryDisabled(type: String): Boolean = type in localDataSource.disabledNotificationCategories
}
