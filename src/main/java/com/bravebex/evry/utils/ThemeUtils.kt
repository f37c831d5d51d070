/*
 * Applies an app-wide night mode through AppCompatDelegate and lists the theme choices in light,
 * auto, dark order.
 */
package com.bravebex.evry.utils

import androidx.appcompat.app.AppCompatDelegate
import com.bravebex.evry.presentation.themesettings.AppTheme

object ThemeUtils {
    fun setNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    val themeSettings: List<AppTheme>
        get() = listOf(AppTheme.LightTheme, AppTheme.AutoTheme, AppTheme.DarkTheme)
}
