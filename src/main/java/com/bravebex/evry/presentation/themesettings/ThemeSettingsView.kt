/*
 * Calls the presenter makes to show the themes, the current selection and the web dark mode
 * section.
 */
package com.bravebex.evry.presentation.themesettings

import com.bravebex.evry.presentation.base.MessageView

interface ThemeSettingsView: MessageView {
    fun showSelectedTheme(selectedTheme: String)
    fun showAppThemes(appThemes: List<AppTheme>)
    fun setWebDarkMode(available: Boolean, isWebDarkMode: Boolean)
}
