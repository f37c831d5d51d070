package com.bravebex.chat.local.util

/**
 * The chat code's name for the app's preferences provider.
 */
typealias PreferencesProvider = app.prefs.PreferencesProvider
