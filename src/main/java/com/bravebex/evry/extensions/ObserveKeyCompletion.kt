package com.bravebex.evry.extensions

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

// Completion handler of the observed flow: stops listening to preference changes.
class ObserveKeyCompletion(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : suspend (FlowCollector<Any>, Throwable?) -> Unit {

    /**
     * This runs on every kind of completion, whether normal, failed or cancelled, so the listener
     * is always detached.
     */
    override suspend fun invoke(collector: FlowCollector<Any>, cause: Throwable?) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
