/*
 * Reads the first-visit flag and time for one suffix from shared preferences. It combines them
 * into a FirstVisitTime. With nothing stored, the result is flag true and time 0.
 */
package com.bravebex.evry.interactions.settings

import android.content.SharedPreferences
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getLongProperty
import app.settings.FirstVisitTime

internal class BaseSettingsLocalDataSourceGetFirstVisitTime1(
    val source: BaseSettingsLocalDataSource,
    val keySuffix: String
) : () -> FirstVisitTime {

    override fun invoke(): FirstVisitTime {
        val preferences: SharedPreferences = source.sharedPreferences.get()
        // The suffix picks the screen or feature, for example "home" reads
        // KEY_FIRST_VISIT_TIME_home; 0L is passed as the default.
        val longProperty = preferences.getLongProperty("KEY_FIRST_VISIT_TIME_$keySuffix", 0L)
        // The constructor takes the flag first and the time second; the flag's default is true.
        return FirstVisitTime(preferences.getBooleanProperty("KEY_IS_FIRST_VISIT_$keySuffix", true), longProperty)
    }
}
