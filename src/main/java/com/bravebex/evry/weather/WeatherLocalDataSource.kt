/*
 * Keeps the chosen city name in preferences under a single key, wrapping the read as a Single and
 * the write as a Completable.
 */
package com.bravebex.evry.weather

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setStringProperty
import io.reactivex.Completable
import io.reactivex.Single
import app.prefs.PreferencesProvider

class WeatherLocalDataSource(
    private val sharedPreferences: PreferencesProvider
) {
    /**
     * The read is lazy: preferences are queried on each subscription, not when this Single is
     * built.
     */
    fun getCityName(): Single<String> = Single.fromCallable { sharedPreferences.get().getStringProperty(KEY_CITY, "") }

    fun setCityName(cityName: String): Completable = fromCallable2 {
        sharedPreferences.get().setStringProperty(KEY_CITY, cityName)
    }

    companion object {
        private const val KEY_CITY = "KEY_CITY"
    }
}
