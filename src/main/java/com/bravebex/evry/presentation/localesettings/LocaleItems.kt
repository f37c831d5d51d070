/*
 * Defines the fixed set of locales offered in settings, each unselected and with icon id 0; the
 * presenter copies them and flags the stored one. allItems sets the on-screen order, which differs
 * from the declaration order.
 */
package com.bravebex.evry.presentation.localesettings

import java.util.Locale

/**
 * Locale upper-cases the country, so Locale("en", "us") equals en_US and can match the locale read
 * back from preferences.
 */
private val englishItem = LocaleItem(
    "English (EN_US)",
    Locale("en", "us"),
    0,
    false
)
private val spanishItem = LocaleItem(
    "Spanish (ES)",
    Locale("es", "es"),
    0,
    false
)
private val frenchItem = LocaleItem(
    "French (FR)",
    Locale("fr", "fr"),
    0,
    false
)
private val germanItem = LocaleItem(
    "German (DE)",
    Locale("de", "de"),
    0,
    false
)
private val portugueseItem = LocaleItem(
    "Portuguese (PT)",
    Locale("pt", "pt"),
    0,
    false
)
private val italianItem = LocaleItem(
    "Italian (IT)",
    Locale("it", "it"),
    0,
    false
)
private val chineseItem = LocaleItem(
    "Chinese (ZH)",
    Locale("zh", "cn"),
    0,
    false
)
private val traditionalChineseItem = LocaleItem(
    "繁體中文 (ZH_TW)",
    Locale("zh", "tw"),
    0,
    false
)

val allItems = listOf(
    englishItem,
    spanishItem,
    frenchItem,
    germanItem,
    chineseItem,
    traditionalChineseItem,
    portugueseItem,
    italianItem,
)
