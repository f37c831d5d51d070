/*
 * Defines the three selectable themes. Each one pairs the type string that is stored in settings
 * with an AppCompatDelegate night mode and a title string resource, and fromType maps a stored
 * string back to its theme.
 */
package com.bravebex.evry.presentation.themesettings

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.bravebex.evry.StringResourceIds

sealed class AppTheme(
    val type: String,
    val mode: Int,
    @StringRes val titleRes: Int
) {
    companion object AppThemeCompanion {
        /**
         * Any string that matches neither the light nor the dark type falls back to AutoTheme,
         * which follows the system night mode.
         */
        fun fromType(type: String): AppTheme {
            return when (type) {
                LightTheme.type -> LightTheme
                DarkTheme.type -> DarkTheme
                else -> AutoTheme
            }
        }
    }

    object LightTheme : AppTheme(
        type = "LIGHT_THEME",
        mode = AppCompatDelegate.MODE_NIGHT_NO,
            titleRes = StringResourceIds.flat_theme_light
    )

    object DarkTheme : AppTheme(
        type = "DARK_THEME",
        mode = AppCompatDelegate.MODE_NIGHT_YES,
        titleRes = StringResourceIds.flat_theme_dark
    )

    object AutoTheme : AppTheme(
        type = "AUTO_THEME",
        mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        titleRes = StringResourceIds.flat_theme_auto
    )
}
