/*
 * Lets through to the base handling only commands whose screen is a CommentsScreen, plus Back and
 * BackTo while screens are stacked; every other command is dropped.
 */
package com.bravebex.evry.navigation.navigators

import androidx.fragment.app.FragmentManager

import com.bravebex.evry.navigation.CommentsScreen
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command

class ModalNavigator(
    fragmentManager: FragmentManager,
    containerId: Int,
    private val onDismissCallback: () -> Unit,
) : BaseNavigator(fragmentManager, containerId) {
    override fun applyCommand(command: Command) {
        logCommand(command)
        val screen = resolveScreen(command)

        // Branch order matters: a CommentsScreen command passes even on an empty stack, and Back
        // on an empty stack runs the dismiss callback instead of onEmptyBackStack.
        when {
            screen is CommentsScreen -> {
                super.applyCommand(command)
            }

            command is BackTo -> {
                if (hasStackedScreens()) {
                    super.applyCommand(command)
                }
            }

            command is Back -> {
                if (hasStackedScreens()) {
                    super.applyCommand(command)
                } else {
                    onDismissCallback()
                }
            }
        }
    }

    public override fun onEmptyBackStack() {
    }

    fun hasStackedScreens(): Boolean {
        return screenStack.isNotEmpty()
    }
}

typealias CommentsNavigator = ModalNavigator
