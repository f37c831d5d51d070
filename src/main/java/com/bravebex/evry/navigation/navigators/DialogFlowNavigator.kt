/*
 * Routes commands so that a Forward to a DialogScreen shows its dialog on top without touching the
 * back stack or screenStack. Every other command goes to the base handling. Back on an empty stack
 * runs the dismiss callback.
 */
package com.bravebex.evry.navigation.navigators

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bravebex.evry.navigation.DialogScreen
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward

class DialogFlowNavigator(fragmentManager: FragmentManager, containerId: Int, private val onDismissCallback: () -> Unit) : BaseNavigator(fragmentManager, containerId)
{
    override fun applyCommand(command: Command)
    {
        val screen = resolveScreen(command)

        when (command)
        {
            is Forward ->
            {
                // Forward commands whose screen is not a FragmentScreen are dropped, and a
                // DialogScreen whose fragment is not a DialogFragment shows nothing.
                if (screen != null)
                {
                    if (screen is DialogScreen)
                    {
                        val fragment = screen.createFragment(fragmentFactory)

                        if (fragment is DialogFragment)
                        {
                            fragment.show(fragmentManager, fragment.tag)
                        }
                    }
                    else
                    {
                        super.applyCommand(command)
                    }
                }
            }
            else ->
            {
                super.applyCommand(command)
            }
        }
    }

    public override fun onEmptyBackStack()
    {
        onDismissCallback()
    }
}
