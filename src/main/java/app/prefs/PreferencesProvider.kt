/*
 * Gives code that needs preferences a single SharedPreferences source.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferencesProvider {
    fun get(): SharedPreferences
}
