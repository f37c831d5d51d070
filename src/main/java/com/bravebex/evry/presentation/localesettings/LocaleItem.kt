/*
 * One locale row: its title, Locale, icon resource id and selection flag.
 */
package com.bravebex.evry.presentation.localesettings

import java.util.Locale

data class LocaleItem(
    val title: String,
    val locale: Locale,
    val iconRes: Int,
    val isSelected: Boolean
)
