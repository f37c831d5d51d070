/*
 * Stores a single SleepMoneyProfile as Gson JSON under one preferences key and exposes it through
 * RxJava types. Reads fetch and parse the stored string when subscribed. Writes serialize the
 * whole profile over any previous value, and deletion removes the key. The save, observe and clear
 * methods delegate to the set, observe and delete ones. getSleepMoneyProfile turns the null that
 * getProfile emits for an absent profile into an error.
 */
package com.bravebex.evry.interactions.coins.sleepmoney

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.extensions.removeProperty
import com.google.gson.Gson
import app.prefs.PreferencesProvider as SharedPreferencesProvider
import app.prefs.observeSettingsString as observeString
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.bravebex.evry.model.data.SleepMoneyProfile

class SleepMoneyLocalDataSource(
    private val sharedPreferences: SharedPreferencesProvider
) {

    /**
     * Created on first use; NONE mode leaves that first initialization unsynchronized.
     */
    private val gson by lazy(LazyThreadSafetyMode.NONE) {
        Gson()
    }

    fun getProfile(): Single<SleepMoneyProfile?> {
        return Single
            .fromCallable {
                loadProfile()
            }
    }

    fun observeProfile(): Observable<SleepMoneyProfile> {
        return sharedPreferences
            .observeString(KEY_SLEEP_MONEY_PROFILE)
            .map {
                parseProfile(it)
            }
    }

    fun setSleepMoneyProfile(
        profile: SleepMoneyProfile
    ): Completable = fromAction {
        // The full profile replaces the stored JSON; no fields are merged with the previous value.
        sharedPreferences.get()
            .setStringProperty(KEY_SLEEP_MONEY_PROFILE, gson.toJson(profile))
    }

    fun deleteSleepMoneyProfile(): Completable = fromAction {
        sharedPreferences.get()
            .removeProperty(KEY_SLEEP_MONEY_PROFILE)
    }

    /** Fails with NoSuchElementException while no profile is stored. */
    fun getSleepMoneyProfile(): Single<SleepMoneyProfile> =
        getProfile().map { it ?: throw NoSuchElementException("no sleep money profile") }

    fun saveSleepMoneyProfile(profile: SleepMoneyProfile): Completable = setSleepMoneyProfile(profile)

    fun observeSleepMoneyProfile(): Observable<SleepMoneyProfile> = observeProfile()

    fun clear(): Completable = deleteSleepMoneyProfile()

    /**
     * An absent key gives null, so getProfile emits null instead of failing.
     */
    private fun loadProfile(): SleepMoneyProfile? {
        val profileString = sharedPreferences.get()
            .getString(KEY_SLEEP_MONEY_PROFILE, null)
        return if (profileString != null) {
            parseProfile(profileString)
        } else null
    }

    private fun parseProfile(profileString: String) =
        gson.fromJson(profileString, SleepMoneyProfile::class.java)

    companion object {
        private const val KEY_SLEEP_MONEY_PROFILE = "KEY_SLEEP_MONEY_PROFILE"
    }
}
