package com.bravebex.chat.utils

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

// Unregisters the preference listener once the observing flow completes.
internal suspend fun unregisterOnCompletion(
    pref: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
    collector: FlowCollector<Any>,
    cause: Throwable?,
) {
    // Runs however the flow ends; collector and cause are not used.
    pref.unregisterOnSharedPreferenceChangeListener(listener)
}
