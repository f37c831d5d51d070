/*
 * Stores the list of time measurement items as one Gson JSON string, and a separate
 * last-measurement timestamp as a long, in the preferences from the provider's get(). Each save
 * replaces the whole list.
 */
package com.bravebex.evry.interactions.system.time

import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.evry.extensions.setStringProperty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prefs.PreferencesProvider

class TimeMeasurementLocalDataSource(private val sharedPreferences: PreferencesProvider) {
    private val gson = Gson()


    fun get(): List<TimeMeasurementItem> {
        val itemsJson = sharedPreferences.get().getString(KEY_TIME_MEASUREMENT, null)
        // If no string is stored, the result is an empty list rather than null.
        return itemsJson?.let {
            val type = object : TypeToken<List<TimeMeasurementItem>>() {}.type
            gson.fromJson<List<TimeMeasurementItem>>(it, type)
        }.orDefault(emptyList())
    }

    fun getLastTimeMeasurement(): Long =
        sharedPreferences.get().getLong(KEY_LAST_TIME_MEASUREMENT, 0L)


    fun saveItems(items: List<TimeMeasurementItem>) {
        sharedPreferences.get().setStringProperty(KEY_TIME_MEASUREMENT, gson.toJson(items))
    }

    fun setLastTimeMeasurement(time: Long) {
        sharedPreferences.get().run {
            // Zero deletes the key instead of storing it; since getLastTimeMeasurement defaults to
            // 0L, a later read returns 0 either way.
            if (time == 0L) removeProperty(KEY_LAST_TIME_MEASUREMENT)
            else setLongProperty(KEY_LAST_TIME_MEASUREMENT, time)
        }
    }

    companion object {
        private const val KEY_TIME_MEASUREMENT = "KEY_TIME_MEASUREMENT"
        private const val KEY_LAST_TIME_MEASUREMENT = "KEY_LAST_TIME_MEASUREMENT"
    }
}
