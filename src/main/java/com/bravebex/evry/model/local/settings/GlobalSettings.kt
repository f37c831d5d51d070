/*
 * Keeps app-wide settings (browser mode, search engine, theme, background, web dark mode, lite
 * mode and last browser mode) in preferences, with an in-memory cache for each value and a
 * BehaviorSubject for each observed value. Reads check the cache first, then preferences with a
 * default, and browser and lite mode also check remote config. Setters write the cache, save to
 * preferences, and then emit on the matching subject. Each subject is created on first access and
 * seeded with the current value, so new subscribers get a value at once.
 */
package com.bravebex.evry.model.local.settings

import app.prefs.PreferencesProvider
import app.settings.BrowserMode
import com.bravebex.evry.AppSettingsDefaults
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getAvailableBrowserModes
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getDefaultBrowserModeId
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.isBravebexLiteEnabled
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setIntProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.model.local.AppBuildType
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class GlobalSettings(
    private val sharedPreferences: PreferencesProvider,
    private val remoteConfig: RemoteConfigFetcher
) {

    /**
     * Seeded from resolveLiteMode on first access. Only SetLiteModeEnabledLambda emits later
     * values.
     */
    private val liteModeSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create<Boolean>().apply {
            onNext(resolveLiteMode())
        }
    }

    private var liteModeCache: Boolean? = null

    private val browserModeSubject: BehaviorSubject<BrowserMode> by lazy {
        BehaviorSubject.create<BrowserMode>().apply {
            onNext(resolveBrowserMode())
        }
    }

    /**
     * Null until preferences are first read in resolveBrowserMode or applyBrowserMode sets it.
     */
    private var browserModeCache: BrowserMode? = null

    private val themeSubject: BehaviorSubject<String> by lazy {
        BehaviorSubject.create<String>().apply {
            onNext(appTheme)
        }
    }

    /**
     * Only setAppTheme sets this. Reading appTheme does not fill it, so every read goes to
     * preferences until a theme is set.
     */
    private var appThemeCache: String? = null

    private val backgroundSubject: BehaviorSubject<String> by lazy {
        BehaviorSubject.create<String>().apply {
            onNext(appBackground)
        }
    }

    private var appBackgroundCache: String? = null

    private val webDarkModeSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create<Boolean>().apply {
            onNext(isWebDarkMode)
        }
    }

    private var webDarkModeCache: Boolean? = null

    private var lastBrowserModeCache: Int? = null

    private val searchEngineSubject: BehaviorSubject<SearchEngine> by lazy {
        BehaviorSubject.create<SearchEngine>().apply {
            onNext(resolveSearchEngine())
        }
    }

    private var searchEngineCache: SearchEngine? = null

    val appBackground: String
        get() {
            // Unlike appTheme, the first read stores the preference value (default "COSMOS") in
            // the cache.
            var result = appBackgroundCache

            if (result == null) {
                result = sharedPreferences.get().getStringProperty("KEY_APP_BACKGROUND", "COSMOS")
                appBackgroundCache = result
            }

            return result
        }

    val availableBrowserModes: List<BrowserMode>
        get() {
            val ids: List<String> = try {
                // Build defaults take priority. The remote JSON list is parsed only when they are
                // empty, and any exception, such as malformed JSON, gives an empty list.
                AppSettingsDefaults.availableBrowserModes().ifEmpty {
                    val type = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson<List<String>>(remoteConfig.getAvailableBrowserModes(), type)
                }
            } catch (e: Exception) {
                emptyList()
            }

            // Unknown ids are dropped. If none are left, FinWizeMode is the only mode, so this
            // list is never empty.
            return ids
                .mapNotNull { BrowserMode.fromId(it) }
                .ifEmpty { listOf(BrowserMode.FinWizeMode) }
        }

    val browserModeObservable: Observable<BrowserMode>
        get() {
            return browserModeSubject
        }

    val browserMode: BrowserMode
        get() {
            // Not cached here. Each read runs the full resolution, which can write preferences and
            // emit.
            return resolveBrowserMode()
        }

    val fetchBrowserModeObservable: Single<BrowserMode>
        get() {
            return Single.fromCallable { resolveBrowserMode() }
        }

    val appTheme: String
        get() {
            return appThemeCache ?: sharedPreferences.get().getStringProperty("KEY_APP_THEME", "DARK_THEME")
        }

    val lastBrowserMode: Int
        get() {
            return resolveLastBrowserMode()
        }

    val appBackgroundObservable: Observable<String>
        get() {
            return backgroundSubject
        }

    val appThemeObservable: Observable<String>
        get() {
            return themeSubject
        }

    val webDarkModeObservable: Observable<Boolean>
        get() {
            return webDarkModeSubject
        }

    val searchEngine: SearchEngine
        get() {
            return resolveSearchEngine()
        }

    val searchEngineObservable: Observable<SearchEngine>
        get() {
            return searchEngineSubject
        }

    val isWebDarkMode: Boolean
        get() {
            // With nothing stored, this follows the theme: "DARK_THEME" gives true and any other
            // theme gives false. A value read from preferences is not cached.
            return webDarkModeCache ?: sharedPreferences.get().getBooleanProperty("KEY_WEB_DARK_MODE", appTheme == "DARK_THEME")
        }

    fun setBrowserMode(mode: BrowserMode): Completable = fromCallable2 {
        applyBrowserMode(mode)
    }

    fun setSearchEngine(value: SearchEngine) = fromCallable2 {
        // Stores value.type, which resolveSearchEngine turns back into an engine with
        // SearchEngine.fromId.
        searchEngineCache = value
        sharedPreferences.get().setStringProperty("KEY_SELECTED_SEARCH_ENGINE", value.type)
        searchEngineSubject.onNext(value)
    }

    fun setAppBackground(type: String) {
        appBackgroundCache = type
        sharedPreferences.get().setStringProperty("KEY_APP_BACKGROUND", type)

        backgroundSubject.onNext(type)
    }

    fun setAppTheme(theme: String) {
        appThemeCache = theme
        sharedPreferences.get().setStringProperty("KEY_APP_THEME", theme)

        themeSubject.onNext(theme)
    }

    /**
     * Nothing is emitted here. Only the cache and the preference change.
     */
    fun setLastBrowserMode(mode: Int) = fromCallable2 {
        lastBrowserModeCache = mode
        sharedPreferences.get().setIntProperty("KEY_LAST_BROWSER_MODE", mode)
    }

    fun setWebDarkMode(isEnabled: Boolean) {
        webDarkModeCache = isEnabled
        sharedPreferences.get().setBooleanProperty("KEY_WEB_DARK_MODE", isEnabled)

        webDarkModeSubject.onNext(isEnabled)
    }

    private fun resolveSearchEngine(): SearchEngine {
        // Order is cache, then the stored id, then AiSearchEngine when nothing is stored or fromId
        // returns null. A value read from preferences is not put in the cache.
        return searchEngineCache
            ?: sharedPreferences
                .get()
                .getString("KEY_SELECTED_SEARCH_ENGINE", null)
                ?.let { SearchEngine.fromId(it) }
            ?: SearchEngine.AiSearchEngine
    }

    private fun resolveBrowserMode(): BrowserMode {
        // Checked first, so when it matches, remote config and preferences are never read.
        if ("wizebrowser" == AppBuildType.FIN_WIZE.key) {
            return BrowserMode.FinWizeMode
        }

        // The remote lite flag overrides the stored choice without caching or saving it.
        if (remoteConfig.isBravebexLiteEnabled()) {
            return BrowserMode.LiteBrowserMode
        }

        val availableModes = availableBrowserModes

        var mode = browserModeCache
        if (mode == null) {
            // Tries the stored id, then orDefault with the build default, then the remote default
            // id. The !! below throws if all of them are null.
            val modeId = sharedPreferences.get().getString("KEY_BROWSER_MODE", null).orDefault(AppSettingsDefaults.defaultBrowserMode())
                ?: remoteConfig.getDefaultBrowserModeId()
            browserModeCache = BrowserMode.fromId(modeId!!)
            mode = browserModeCache.orDefault(BrowserMode.StandardBrowserMode)
            // Writes the resolved mode back and emits it, so the first read both saves and
            // publishes.
            applyBrowserMode(mode)
        }

        // The stored mode may no longer be offered, so switch to the first available one
        if (mode !in availableModes) {
            // For example, if the stored mode is StandardBrowserMode and the available list does
            // not contain it, the first listed mode is saved, emitted and returned.
            mode = availableModes.firstOrNull() ?: BrowserMode.LiteBrowserMode
            applyBrowserMode(mode)
        }

        return mode
    }

    private fun resolveLastBrowserMode(): Int {
        // Defaults to 0 when nothing is stored. Reading does not fill the cache; only
        // setLastBrowserMode does.
        return lastBrowserModeCache ?: sharedPreferences.get().getInt("KEY_LAST_BROWSER_MODE", 0)
    }

    /**
     * Wraps resolveLiteMode as a function value and returns its result unchanged.
     */
    private class LiteModeEnabledLambda(settings: GlobalSettings) : () -> Boolean {

        private val settings: GlobalSettings

        init {
            this.settings = settings
        }

        override fun invoke(): Boolean {
            var result = settings.resolveLiteMode()

            return result
        }
    }

    /**
     * Writes in the same order as the other setters: cache, then the KEY_LITE_MODE_ENABLED
     * preference, then the subject.
     */
    private class SetLiteModeEnabledLambda(settings: GlobalSettings, enabled: Boolean) : () -> Unit {

        private val settings: GlobalSettings
        private val enabled: Boolean

        init {
            this.settings = settings
            this.enabled = enabled
        }

        override fun invoke() {

            settings.liteModeCache = enabled
            settings.sharedPreferences.get().setBooleanProperty("KEY_LITE_MODE_ENABLED", enabled)

            settings.liteModeSubject.onNext(enabled)
        }
    }

    /**
     * Runs immediately when called. setBrowserMode wraps it in fromCallable2, and
     * resolveBrowserMode calls it directly to save a corrected mode.
     */
    fun applyBrowserMode(mode: BrowserMode) {
        browserModeCache = mode
        sharedPreferences.get().setStringProperty("KEY_BROWSER_MODE", mode.id)

        browserModeSubject.onNext(mode)
    }

    private fun resolveLiteMode(): Boolean {
        if (remoteConfig.isBravebexLiteEnabled()) {
            return true
        }

        // The preference default is true, so lite mode reads as enabled when nothing is stored.
        // The loaded value is cached, but the remote override above is not.
        return liteModeCache ?: sharedPreferences.get().getBooleanProperty("KEY_LITE_MODE_ENABLED", true).also {
            liteModeCache = it
        }
    }

    companion object {
    }
}
