/*
 * Lets widget code use app.ui.binding.ExtensionSettingsBinding under this package's plural name.
 */
package com.bravebex.evry.presentation.widgets.extensions

typealias ExtensionsSettingsBinding = app.ui.binding.ExtensionSettingsBinding
