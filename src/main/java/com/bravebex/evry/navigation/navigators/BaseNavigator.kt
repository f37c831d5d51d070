/*
 * Adds helpers for the concrete navigators: reading the fragment now in the container, pulling the
 * FragmentScreen out of a command, and logging each command as an analytics action with its screen
 * key.
 */
package com.bravebex.evry.navigation.navigators

import android.os.Bundle
import app.analytics.DelegatingActionTracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import routing.BackToScreen

abstract class BaseNavigator(fragmentManager: FragmentManager, containerId: Int) : BaseFragmentNavigator(
    fragmentManager,
    containerId
) {
    fun getCurrentFragment(): Fragment? {
        return fragmentManager.findFragmentById(containerId)
    }

    /**
     * Returns null for commands without a screen, for BackTo with a null screen, and for screens
     * that are not a FragmentScreen.
     */
    protected fun resolveScreen(command: Command): FragmentScreen? {
        return when (command) {
            is Forward -> command.screen
            is BackToScreen -> command.screen
            is Replace -> command.screen
            is BackTo -> command.screen
            else -> null
        } as? FragmentScreen
    }

    protected fun logCommand(command: Command) {
        var action = "nav_command_unknown"
        var screenKey: String? = null

        // Back logs no key and a BackTo without a screen logs an empty one; commands that match no
        // branch log nav_command_unknown with a null value.
        when (command) {
            is Forward -> {
                action = "nav_command_forward"
                screenKey = command.screen.screenKey
            }

            is Replace -> {
                action = "nav_command_replace"
                screenKey = command.screen.screenKey
            }

            is Back -> {
                action = "nav_command_back"
            }

            is BackTo -> {
                action = "nav_command_backto"
                screenKey = command.screen?.screenKey ?: ""
            }

            else -> {}
        }

        DelegatingActionTracker.logAction(action, Bundle().apply { putString("value", screenKey) })
    }
}
