/*
 * Sealed root of the navigation screens, so its subclasses must sit in this package and module.
 */
package app.screens

import app.navigation.NavigationScreen

sealed class BaseScreen : NavigationScreen
