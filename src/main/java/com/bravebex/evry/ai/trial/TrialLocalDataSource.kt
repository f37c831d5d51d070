/*
 * Keeps the search count as one int preference, read with default 0, observed as a stream, and
 * incremented in place.
 */
package com.bravebex.evry.ai.trial

import app.prefs.PreferencesProvider
import app.prefs.observeSettingsInt
import com.bravebex.evry.extensions.getIntProperty
import com.bravebex.evry.extensions.setIntProperty
import io.reactivex.Observable
import io.reactivex.Single

class TrialLocalDataSource(private val sharedPreferences: PreferencesProvider) {

    fun getSearchCount(): Single<Int> = Single
        .fromCallable { sharedPreferences.get().getIntProperty(KEY_SEARCH_COUNT, 0) }

    fun observeSearchCount(): Observable<Int> = sharedPreferences
        .observeSettingsInt(KEY_SEARCH_COUNT, 0)

    /**
     * Deferred until subscription; reads the stored count (0 if absent), writes that plus one and
     * emits it, so the first call yields 1.
     */
    fun updateSearchCount(): Single<Int> = Single.fromCallable {
        val count = sharedPreferences.get().getIntProperty(KEY_SEARCH_COUNT, 0) + 1
        sharedPreferences.get().setIntProperty(KEY_SEARCH_COUNT, count)
        count
    }

    companion object {
        private const val KEY_SEARCH_COUNT = "KEY_SEARCH_COUNT"
    }
}
