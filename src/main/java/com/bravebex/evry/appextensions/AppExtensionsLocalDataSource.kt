/*
 * Stores three string lists in preferences as Gson JSON arrays: package names added to home, the
 * user's order of extension ids, and visible home widget ids. Reads are returned as Single or
 * Observable and writes as Completable. The set of available extensions comes from a remote config
 * id list matched against AppExtensionsCatalog. That set supplies the fallback lists for reads and
 * filters the stored order. The Single readers turn any exception into an empty list, but the
 * Observable readers have no catch.
 */
package com.bravebex.evry.appextensions

import app.prefs.PreferencesProvider
import app.prefs.observeSettingsString
import com.bravebex.evry.extensions.fromCallable
import com.bravebex.evry.extensions.getAvailableExtensions
import com.bravebex.evry.extensions.getDefaultHomeWidgets
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.extensions.toCompletable
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class AppExtensionsLocalDataSource(
    private val sharedPreferences: PreferencesProvider,
    private val remoteConfig: RemoteConfigFetcher
) {
    /**
     * The list is written as given, so its order and any duplicates are kept.
     */
    fun setAddedToHomeExtensionPackageNames(
        items: List<String>
    ): Completable = {
        sharedPreferences
            .get()
            .setStringProperty(
                KEY_ADDED_TO_HOME_APP_EXTENSION_IDS,
                Gson().toJson(items)
            )
    }.toCompletable()

    fun getAddedToHomeExtensionPackageNames(): Single<List<String>> = {
        try {
            // Kotlin evaluates the fallback argument on every call, so the remote config is parsed
            // even when a stored value exists.
            val someJson = sharedPreferences
                .get()
                .getStringProperty(
                    KEY_ADDED_TO_HOME_APP_EXTENSION_IDS,
                    getInstalledPackageNamesJson()
                )

            // Gson returns null for the JSON literal null; the !! turns that into an exception,
            // and the catch below makes it an empty list.
            gson.fromJson<List<String>>(someJson, object : TypeToken<List<String>>() {}.type)!!
        } catch (e: Exception) {
            emptyList()
        }
    }.fromCallable()

    /**
     * The order follows the catalog, not the remote list. For example, if only "a" is available
     * and its packageName is "p.a", the result is ["p.a"].
     */
    private fun getInstalledPackageNamesJson(): String {
        val installed = AppExtensionsCatalog.extensions
            .filter { it.id in loadAvailableExtensionIds() }
            .map { it.packageName }
        return gson.toJson(installed)
    }

    /**
     * The fallback is computed once, when the Observable is built. A parse failure in map reaches
     * subscribers as an error.
     */
    fun observeAddedToHomeExtensionPackageNames(): Observable<List<String>> = sharedPreferences
        .observeSettingsString(
            KEY_ADDED_TO_HOME_APP_EXTENSION_IDS,
            getInstalledPackageNamesJson()
        )
        .map {
            gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        }

    /**
     * Ids that are no longer available are dropped. Newly available ids missing from the stored
     * order are not appended.
     */
    fun getOrderedExtensionIds(): Single<List<String>> {
        return {
            try {
                sharedPreferences.get().let {
                    val idsJson = it.getStringProperty(
                        KEY_ORDERED_EXTENSION_IDS,
                        getInstalledIdsJson()
                    )
                    gson.fromJson<List<String>>(idsJson, object : TypeToken<List<String>>() {}.type)!!
                        .filter { it in loadAvailableExtensionIds() }
                }
            } catch (e: Exception) {
                listOf<String>()
            }
        }.fromCallable()
    }

    /**
     * A single Gson instance, created on first use without synchronization and shared by the reads
     * and by setVisibleHomeWidgetIds.
     */
    private val gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    /**
     * Same as getInstalledPackageNamesJson, but it returns catalog ids instead of package names.
     */
    private fun getInstalledIdsJson(): String {
        val installed = AppExtensionsCatalog.extensions
            .filter { it.id in loadAvailableExtensionIds() }
            .map { it.id }
        return gson.toJson(installed)
    }

    fun setOrderedExtensionIds(
        items: List<String>
    ): Completable {
        return {
            sharedPreferences
                .get()
                .setStringProperty(KEY_ORDERED_EXTENSION_IDS, Gson().toJson(items))
        }.toCompletable()
    }

    /**
     * The fallback is the raw JSON string given by remoteConfig.getDefaultHomeWidgets().
     */
    fun getVisibleHomeWidgets(): Single<List<String>> = {
        try {
            val json = sharedPreferences.get().getStringProperty(
                KEY_HOME_SCREEN_WIDGET_VISIBLE,
                remoteConfig.getDefaultHomeWidgets()
            )
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)!!
        } catch (e: Exception) {
            listOf()
        }
    }.fromCallable()

    fun observeVisibleHomeWidgets(): Observable<List<String>> = sharedPreferences
        .observeSettingsString(KEY_HOME_SCREEN_WIDGET_VISIBLE, remoteConfig.getDefaultHomeWidgets())
        .map { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    /**
     * Runs synchronously. The result keeps catalog order: remote ["b","a"] with catalog [a,b,c]
     * gives [a,b]. Any failure yields an empty list, which empties every fallback and ordered list
     * that depends on it.
     */
    fun getAvailableAppExtensions(): List<ExtensionInfo> {
        return try {
            val ids = remoteConfig.getAvailableExtensions().let {
                gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            }
            AppExtensionsCatalog.extensions.filter { it.id in ids }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun setVisibleHomeWidgetIds(visibleWidgetIds: List<String>): Completable = {
        sharedPreferences.get().setStringProperty(
            KEY_HOME_SCREEN_WIDGET_VISIBLE,
            gson.toJson(visibleWidgetIds)
        )
    }.toCompletable()

    /**
     * Reads and parses the remote config again on each call.
     */
    private fun loadAvailableExtensionIds(): List<String> {
        return getAvailableAppExtensions().map { it.id }
    }

    // Parses stored ordered ids JSON and keeps only ids of currently available extensions.
    private inner class OrderedExtensionIdsMapper : (String) -> List<String> {
        /**
         * Unlike getOrderedExtensionIds, this has no catch, so malformed or null JSON throws to
         * the caller.
         */
        override fun invoke(json: String): List<String> {
            return gson
                .fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)!!
                .filter { it in loadAvailableExtensionIds() }
        }
    }

    /**
     * Each key value equals its constant name; renaming a value would leave previously stored
     * lists unread.
     */
    companion object {
        private const val KEY_ADDED_TO_HOME_APP_EXTENSION_IDS: String =
            "KEY_ADDED_TO_HOME_APP_EXTENSION_IDS"
        private const val KEY_HOME_SCREEN_WIDGET_VISIBLE: String = "KEY_HOME_SCREEN_WIDGET_VISIBLE"
        private const val KEY_ORDERED_EXTENSION_IDS: String = "KEY_ORDERED_EXTENSION_IDS"
    }
}
