/*
 * Commands the presenter sends: render the locale list and switch the app locale.
 */
package com.bravebex.evry.presentation.localesettings

import com.bravebex.evry.presentation.base.MessageView
import java.util.Locale

interface LocaleSettingsView : MessageView {
    fun showLocales(locales: List<LocaleItem>)
    fun changeLocale(locale: Locale)
}
