/*
 * Persists the Wize access token and a Gson-serialized WizeProfile in SharedPreferences, which are
 * fetched from the provider on each access. Writes are wrapped in fromCallable2 Completables.
 * Reads of the profile are deferred into a Single that parses the stored JSON. Setting a null
 * token also overwrites the stored profile with the default, so the token and profile are cleared
 * together.
 */
package com.bravebex.evry.ai.wizeuser

import android.content.SharedPreferences
import app.prefs.PreferencesProvider
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getNullableStringProperty
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setNullableStringProperty
import com.bravebex.evry.extensions.setStringProperty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single

class WizeProfileLocalDataSource(
    private val preferencesProvider: PreferencesProvider
) {

    companion object {
        private const val KEY_WIZE_ACCESS_TOKEN = "WIZE_ACCESS_TOKEN"
        private const val KEY_WIZE_PROFILE = "KEY_WIZE_PROFILE"

        private val DEFAULT_WIZE_ACCESS_TOKEN: String? = null
        private const val DEFAULT_WIZE_PROFILE = ""
    }

    /**
     * Created on first use; NONE mode skips synchronization, so concurrent first calls may each
     * build an instance.
     */
    private val gson: Gson by lazy(LazyThreadSafetyMode.NONE) {
        Gson()
    }

    /**
     * Not cached: every read asks the provider again.
     */
    private val preferences: SharedPreferences
        get() = preferencesProvider.get()

    val accessToken: String?
        get() = preferences.getNullableStringProperty(KEY_WIZE_ACCESS_TOKEN, DEFAULT_WIZE_ACCESS_TOKEN)

    // Clearing the token also clears the cached profile.
    fun setWizeAccessToken(accessToken: String?): Completable = fromCallable2 {
        preferences.setNullableStringProperty(KEY_WIZE_ACCESS_TOKEN, accessToken)
        // Only a null token resets the profile; any non-null value leaves the cached profile in
        // place.
        if (accessToken == null) {
            preferencesProvider.get().setStringProperty(KEY_WIZE_PROFILE, DEFAULT_WIZE_PROFILE)
        }
    }

    fun getWizeProfile(): Single<WizeProfile> = Single.fromCallable {
        val json = preferences.getStringProperty(KEY_WIZE_PROFILE, DEFAULT_WIZE_PROFILE)

        // A JSON parse failure becomes the Single's error, which the repository's getWizeProfile
        // answers by loading the remote profile.
        gson.fromJson<WizeProfile>(json, object : TypeToken<WizeProfile>() { }.type)
    }

    fun setWizeProfile(profile: WizeProfile): Completable = fromCallable2 {
        preferencesProvider.get().setStringProperty(KEY_WIZE_PROFILE, gson.toJson(profile))
    }
}
