package com.bravebex.evry

/**
 * Build defaults for the browser mode settings. This build sets none, so GlobalSettings falls back
 * to the remote config values.
 */
object AppSettingsDefaults {
    fun availableBrowserModes(): List<String> = emptyList()

    fun defaultBrowserMode(): String? = null
}
