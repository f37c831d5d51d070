package app.navigation

import com.github.terrakok.cicerone.Screen

/**
 * A screen the app's router can send: a Cicerone Screen, keyed by screenKey.
 */
interface NavigationScreen : Screen
