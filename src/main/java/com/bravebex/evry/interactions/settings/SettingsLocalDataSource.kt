/*
 * Persists app settings in preferences: ad and popup blocking are stored as booleans, and the
 * user, AI model, assistant and widget page icons are stored as JSON written and read with gson.
 * Each observe method pairs with a setter on the same key. The observers for user, model and
 * assistant parse the stored string and fall back to a default object when parsing fails. The
 * widget icon methods read the stored list, change it as a set, and hand the result to
 * updateWidgetPageIcons, which overwrites the key. The sharedPreferences and gson instances come
 * from BaseSettingsLocalDataSource.
 */
package com.bravebex.evry.interactions.settings

import app.prefs.PreferencesProvider
import app.prefs.observeSettingsBoolean
import app.prefs.observeSettingsString
import assistants.DefaultAssistants
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.model.local.settings.GlobalSettings
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SettingsLocalDataSource(
    sharedPreferences: PreferencesProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    globalSettings: GlobalSettings
) : BaseSettingsLocalDataSource(globalSettings, sharedPreferences, remoteConfigFetcher) {

    /**
     * Reads the key setAdBlockState writes. When nothing is stored it emits true, so ad blocking
     * counts as on until the user turns it off.
     */
    override fun observeAdBlockState(): Observable<Boolean> {
        return sharedPreferences.observeSettingsBoolean(
            "KEY_ADBLOCK_STATE",
            true
        )
    }

    /**
     * The default is passed already serialized, so an unset key and a stored user both go through
     * the same parse in map.
     */
    fun observeFinWizeUser(): Observable<FinWizeUser> {
        return sharedPreferences.observeSettingsString(
            "KEY_FIN_WIZE_USER",
            gson.toJson(FinWizeUser.default())
        ).map {
            try {
                gson.fromJson(it, FinWizeUser::class.java)
            } catch (e: Exception) {
                // Any parse exception, such as malformed JSON, yields the default user instead of
                // an error that would end the stream.
                FinWizeUser.default()
            }
        }
    }

    /**
     * Popup blocking is off by default, unlike ad blocking.
     */
    override fun observePopupBlockState(): Observable<Boolean> {
        return sharedPreferences.observeSettingsBoolean(
            "KEY_POPUPBLOCK_STATE",
            false
        )
    }

    fun observeSelectedAiModel(): Observable<AiModel> {
        return sharedPreferences.observeSettingsString(
            "KEY_SELECTED_AI_MODEL",
            gson.toJson(AiModel.getDefaultAiModel())
        ).map {
            try {
                // Same parse-with-fallback scheme as observeFinWizeUser, keyed by the string
                // setSelectedAiModel writes.
                gson.fromJson(it, AiModel::class.java)
            } catch (e: Exception) {
                AiModel.getDefaultAiModel()
            }
        }
    }

    fun observeSelectedAssistant(): Observable<Assistant> {
        return sharedPreferences.observeSettingsString(
            "KEY_SELECTED_AI_ASSISTANT",
            gson.toJson(DefaultAssistants.getDefaultAssistant())
        ).map {
            try {
                gson.fromJson(it, Assistant::class.java)
            } catch (e: Exception) {
                // A stored assistant that fails to parse is replaced by
                // DefaultAssistants.getDefaultAssistant() for that emission.
                DefaultAssistants.getDefaultAssistant()
            }
        }
    }

    fun observeWidgetPageIcons(): Observable<List<WidgetPageIcon>> {
        return sharedPreferences.observeSettingsString(
            "KEY_WIDGET_PAGE_ICONS",
            gson.toJson(listOf<WidgetPageIcon>())).map {
                // TypeToken keeps the generic List<WidgetPageIcon> type past erasure, so gson
                // builds WidgetPageIcon elements instead of generic maps.
                val typeToken = object : TypeToken<List<WidgetPageIcon>>() {}.type
                return@map gson.fromJson<List<WidgetPageIcon>>(it, typeToken)
            }
    }

    override fun setAdBlockState(state: Boolean) {
        // Writes on the caller's thread, unlike the setters that return a Completable.
        sharedPreferences.get().setBooleanProperty("KEY_ADBLOCK_STATE", state)
    }

    fun setFinWizeUser(user: FinWizeUser): Completable {
        // Stores the whole user as JSON under the key that observeFinWizeUser and
        // FinWizeUserFetcher read.
        return fromCallable2 {
            val preferences = sharedPreferences.get()
            preferences.setStringProperty("KEY_FIN_WIZE_USER", gson.toJson(user))
        }
    }

    override fun setPopupBlockState(state: Boolean) {
        sharedPreferences.get().setBooleanProperty("KEY_POPUPBLOCK_STATE", state)
    }

    /**
     * Overwrites the stored model, and observeSelectedAiModel parses what is written here.
     */
    fun setSelectedAiModel(aiModel: AiModel): Completable {
        return fromCallable2 {
            val preferences = sharedPreferences.get()
            preferences.setStringProperty("KEY_SELECTED_AI_MODEL", gson.toJson(aiModel))
        }
    }

    fun setSelectedAssistant(assistant: Assistant): Completable {
        return fromCallable2 {
            val preferences = sharedPreferences.get()
            preferences.setStringProperty(
                "KEY_SELECTED_AI_ASSISTANT",
                gson.toJson(assistant)
            )
        }
    }

    fun deleteWidgetPageIcon(icon: WidgetPageIcon): Completable {
        // Single.fromCallable defers the read until subscription, so the list reflects preferences
        // at that moment.
        return Single.fromCallable {
            val preferences = sharedPreferences.get()
            val string = preferences.getStringProperty(
                "KEY_WIDGET_PAGE_ICONS",
                gson.toJson(listOf<WidgetPageIcon>())
            )
            val list = try {
                val typeToken = object : TypeToken<List<WidgetPageIcon>>() {}.type
                // The !! turns a null parse result into an exception, so the catch below maps it
                // to an empty list as well.
                gson.fromJson<List<WidgetPageIcon>>(string, typeToken)!!
            } catch (e: Exception) {
                emptyList<WidgetPageIcon>()
            }
            list
        }
            .flatMapCompletable { icons ->
                val updatedList = icons.toMutableSet().apply {
                    remove(icon)
                }.toList()
                updateWidgetPageIcons(updatedList)
            }
    }

    fun setWidgetPageIcon(icon: WidgetPageIcon): Completable {
        return Single.fromCallable {
            val preferences = sharedPreferences.get()
            val string = preferences.getStringProperty(
                "KEY_WIDGET_PAGE_ICONS",
                gson.toJson(listOf<WidgetPageIcon>())
            )
            val list = try {
                val typeToken = object : TypeToken<List<WidgetPageIcon>>() {}.type
                gson.fromJson<List<WidgetPageIcon>>(string, typeToken)!!
            } catch (e: Exception) {
                emptyList<WidgetPageIcon>()
            }
            list
        }
            .flatMapCompletable { icons ->
                val updatedList = icons.toMutableSet().apply {
                    // Adding an icon already stored leaves the list unchanged: [A, B] plus B
                    // writes [A, B], and [A, B] plus C writes [A, B, C].
                    add(icon)
                }.toList()
                updateWidgetPageIcons(updatedList)
            }
    }

    fun setWidgetPageIcons(icons: List<WidgetPageIcon>): Completable {
        return Single.fromCallable {
            val preferences = sharedPreferences.get()
            val string = preferences.getStringProperty(
                "KEY_WIDGET_PAGE_ICONS",
                gson.toJson(listOf<WidgetPageIcon>())
            )
            val list = try {
                val typeToken = object : TypeToken<List<WidgetPageIcon>>() {}.type
                gson.fromJson<List<WidgetPageIcon>>(string, typeToken)!!
            } catch (e: Exception) {
                emptyList<WidgetPageIcon>()
            }
            list
        }
            .flatMapCompletable { widgetIcons ->
                val updatedList = widgetIcons.toMutableSet().apply {
                    // Merges rather than replaces. With [A, B] stored and icons [B, C], the result
                    // written is [A, B, C]. Icons missing from the argument stay stored.
                    addAll(icons)
                }.toList()
                updateWidgetPageIcons(updatedList)
            }
    }

    /**
     * The icon methods shown all write through here, and each call replaces the whole stored list
     * with the given one.
     */
    private fun updateWidgetPageIcons(icons: List<WidgetPageIcon>): Completable {
        return fromCallable2 {
            val preferences = sharedPreferences.get()
            preferences.setStringProperty(
                "KEY_WIDGET_PAGE_ICONS",
                gson.toJson(icons)
            )
        }
    }

    private class FinWizeUserFetcher(
        private val source: SettingsLocalDataSource,
    ) : () -> FinWizeUser {
        /**
         * Reads the user synchronously on each call, with the same default-on-failure rule as
         * observeFinWizeUser. It reaches preferences and gson through the passed data source.
         */
        override fun invoke(): FinWizeUser =
            source
                .sharedPreferences
                .get()
                .getStringProperty(
                    "KEY_FIN_WIZE_USER",
                    source.gson.toJson(FinWizeUser.default()),
                ).let { json ->
                    try {
                        source.gson.fromJson(json, FinWizeUser::class.java)
                    } catch (e: Exception) {
                        FinWizeUser.default()
                    }
                }
    }

    private class PopupBlockStateSetter(
        private val source: SettingsLocalDataSource,
        private val state: Boolean,
    ) : () -> Unit {
        /**
         * Writes the state captured at construction to the popup key on every call, as
         * setPopupBlockState does.
         */
        override fun invoke() {
            source.sharedPreferences.get().let { preferences ->
                preferences.setBooleanProperty("KEY_POPUPBLOCK_STATE", state)
            }
        }
    }

    /** Earning money is on unless the user turned it off. */
    fun isBravebexMoneyEnabled(): Single<Boolean> =
        Single.fromCallable { sharedPreferences.get().getBooleanProperty("KEY_BRAVEBEX_MONEY_ENABLED", true) }
}
