/*
 * Routes commands for one container in which every Forward puts a new screen on top. DialogScreen
 * dialogs are shown over it, other fragment screens replace the current fragment with a back stack
 * entry, and all other commands use the base handling. Each command is written to the debug log
 * and to analytics first, and Back on an empty stack runs the dismiss callback.
 */
package com.bravebex.evry.navigation.navigators

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bravebex.evry.navigation.DialogScreen
import com.bravebex.infrastructure.FdLog
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.screens.TransactionInfo

class FlatActivityNavigator(
    fragmentManager: FragmentManager,
    containerId: Int,
    private val onDismissCallback: () -> Unit,
) : BaseNavigator(fragmentManager, containerId) {
    companion object {
        private const val TAG = "FlatActivityNavigator"
    }

    override fun applyCommand(command: Command) {
        FdLog.debug(TAG, "applyCommand: $command")
        logCommand(command)

        val screen = resolveScreen(command)
        when (command) {
            is Forward -> {
                if (screen != null) {
                    if (screen is DialogScreen) {
                        val fragment = screen.createFragment(fragmentFactory)

                        if (fragment is DialogFragment) {
                            fragment.show(fragmentManager, fragment.tag)
                        }
                    } else {
                        addScreen(screen)
                    }
                }
            }

            else -> {
                super.applyCommand(command)
            }
        }
    }

    /**
     * Unlike the base goForward, this ignores clearContainer: the fragment always replaces the
     * container's content and gets a back stack entry, so Back returns to the previous screen.
     */
    private fun addScreen(screen: FragmentScreen) {
        val fragment = screen.createFragment(fragmentFactory)
        val title = screen.screenKey
        // A fragment screen whose fragment is a dialog is shown like a DialogScreen.
        if (fragment is DialogFragment) {
            fragment.show(fragmentManager, title)
            return
        }

        val transaction = fragmentManager.beginTransaction()

        // The same record is stored in screenStack and serialized as the entry name, so
        // syncBackStack reads back the add type recorded here.
        val item = TransactionInfo(screen.screenKey, TRANSACTION_TYPE_ADD)
        transaction.replace(containerId, fragment, title)
            .addToBackStack(
                serializeEntry(item)
            ).commit()
        screenStack.add(item)
    }

    public override fun onEmptyBackStack() {
        onDismissCallback()
    }
}
