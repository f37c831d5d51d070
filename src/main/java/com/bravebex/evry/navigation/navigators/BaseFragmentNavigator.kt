/*
 * Applies navigation commands to one fragment container and keeps screenStack in step with the
 * fragment back stack. Each batch first flushes pending transactions. It then rebuilds screenStack
 * from the back stack entry names, which are TransactionInfo records stored as JSON. Each command
 * is then dispatched in order to a handler that pops entries or calls showScreen. Dialog fragments
 * are shown over the container and never enter screenStack.
 */
package com.bravebex.evry.navigation.navigators

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager

import com.bravebex.infrastructure.FdLog
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.screens.TransactionInfo
import com.google.gson.Gson
import routing.BackToScreen
import routing.CloseDialogs

open class BaseFragmentNavigator(protected val fragmentManager: FragmentManager, protected val containerId: Int) : Navigator
{
    companion object
    {
        internal const val TRANSACTION_TYPE_ADD = "add"
        internal const val TRANSACTION_TYPE_REPLACE = "replace"
    }

    // Mirrors the back stack, oldest first; syncBackStack rebuilds it at the start of every
    // applyCommands, and the handlers edit it within the batch.
    protected val screenStack: MutableList<TransactionInfo> = ArrayList()
    protected val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
    private val gson: Gson = Gson()

    override fun applyCommands(commands: Array<out Command>)
    {
        // Running pending transactions first makes the back stack that syncBackStack reads, and so
        // screenStack, current before any command inspects it.
        fragmentManager.executePendingTransactions()
        syncBackStack()

        for (command in commands)
        {
            applyCommand(command)
        }
    }

    // True while the manager is not destroyed and has not saved its state, the condition under
    // which committing a transaction does not fail on state loss.
    fun b(): Boolean
    {
        return !fragmentManager.isDestroyed && !fragmentManager.isStateSaved
    }

    protected open fun applyCommand(command: Command)
    {
        // Command types that match no branch are ignored.
        when (command)
        {
            is Back -> goBack()
            is BackToScreen -> backToScreen(command)
            is CloseDialogs -> dismissDialogs()
            is Replace -> replaceScreen(command)
            is Forward -> goForward(command)
            is BackTo -> backToOptional(command)
        }
    }

    protected open fun goBack()
    {
        if (screenStack.isNotEmpty())
        {
            fragmentManager.popBackStack()
            screenStack.removeAt(screenStack.lastIndex)
        }
        else
        {
            onEmptyBackStack()
        }
    }

    // Swaps the top screen: the top entry is popped and the new screen replaces it with its own
    // back stack entry. On an empty stack the new screen becomes a root with no entry, so a later
    // Back reaches onEmptyBackStack.
    protected open fun replaceScreen(command: Replace)
    {
        val screen = command.screen
        if (screen is FragmentScreen)
        {
            val hasScreens = screenStack.isNotEmpty()
            if (hasScreens)
            {
                fragmentManager.popBackStack()
                screenStack.removeAt(screenStack.lastIndex)
            }
            showScreen(screen, TRANSACTION_TYPE_REPLACE, hasScreens)
        }
    }

    protected open fun backToScreen(command: BackToScreen)
    {
        val screenKey = command.screen.screenKey
        val index = screenStack.indexOfFirst { it.screenKey == screenKey }
        if (index != -1)
        {
            val stackTail = screenStack.subList(index, screenStack.size)
            val firstScreen = stackTail.first()
            // Flag 0 keeps the named entry and pops those above it, so with A, B, C stacked and B
            // targeted only C is popped.
            fragmentManager.popBackStack(serializeEntry(firstScreen), 0)
            // stackTail is a view, so clearing it removes those records from screenStack itself.
            stackTail.clear()

            dismissDialogs()
        }
        else
        {
            clearAll()

            val screen = command.screen
            if (screen is FragmentScreen)
            {
                showScreen(screen,  TRANSACTION_TYPE_REPLACE, false)
            }
        }
    }

    // Unlike backToScreen, a null screen returns to the root, a key that is not stacked goes to
    // handleOtherScreen, and dialogs stay open.
    protected open fun backToOptional(command: BackTo)
    {
        val screen = command.screen
        if (screen != null)
        {
            val screenKey = screen.screenKey
            val index = screenStack.indexOfFirst { it.screenKey == screenKey }
            if (index != -1)
            {
                val stackTail = screenStack.subList(index, screenStack.size)
                val firstScreen = stackTail.first()
                fragmentManager.popBackStack(serializeEntry(firstScreen), 0)
                stackTail.clear()
            }
            else
            {
                handleOtherScreen(screen)
            }
        }
        else
        {
            clearAll()
        }
    }

    protected fun clearAll()
    {
        screenStack.clear()

        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        dismissDialogs()
    }

    protected open fun handleOtherScreen(screen: Screen)
    {
        clearAll()
    }

    protected open fun goForward(command: Forward)
    {
        val screen = command.screen
        if (screen is FragmentScreen)
        {
            // clearContainer chooses replace over add; either way the screen gets a back stack
            // entry.
            val transactionType = if (screen.clearContainer) TRANSACTION_TYPE_REPLACE else TRANSACTION_TYPE_ADD
            showScreen(screen, transactionType, true)
        }
    }

    protected open fun showScreen(screen: FragmentScreen, type: String, addToBackStack: Boolean)
    {
        val fragment = screen.createFragment(fragmentFactory)
        // A dialog fragment is shown over the screen and stays out of screenStack.
        if (fragment is DialogFragment)
        {
            fragment.show(fragmentManager, screen.screenKey)
            return
        }

        val transaction = fragmentManager.beginTransaction()
        if (type == TRANSACTION_TYPE_ADD)
        {
            transaction
                .add(containerId, fragment, screen.screenKey)
        }
        else if (type == TRANSACTION_TYPE_REPLACE)
        {
            transaction.replace(containerId, fragment, screen.screenKey)
        }

        val item = TransactionInfo(screen.screenKey, type)
        if (addToBackStack)
        {
            // The JSON name lets syncBackStack, and popBackStack by name, find this entry again.
            transaction.addToBackStack(serializeEntry(item))
        }
        else
        {
            // Without a back stack entry the screen takes the last record's place; on an empty
            // list removeLastOrNull does nothing.
            screenStack.removeLastOrNull()
        }
        screenStack.add(item)
        transaction.commit()
    }

    // Any one of the three checks is enough, so a root fragment shown without a back stack entry
    // still counts.
    open fun hasScreens(): Boolean
    {
        return fragmentManager.findFragmentById(containerId) != null ||
                fragmentManager.backStackEntryCount > 0 ||
                screenStack.isNotEmpty()
    }

    // By default, Back on an empty stack throws; the navigators in this package override it.
    protected open fun onEmptyBackStack()
    {
        throw NullPointerException()
    }

    private fun syncBackStack()
    {
        screenStack.clear()
        val count = fragmentManager.backStackEntryCount
        for (i in 0 until count)
        {
            val entry = fragmentManager.getBackStackEntryAt(i)
            val item = parseEntry(entry.name ?: "")
            screenStack.add(item)
        }
    }

    // Gson gives null for an empty name, which !! turns into an exception. Any name that is not a
    // TransactionInfo JSON object becomes a replace record keyed by the raw name.
    private fun parseEntry(json: String): TransactionInfo
    {
        return try
        {
            gson.fromJson(json, TransactionInfo::class.java)!!
        }
        catch (ex: Exception)
        {
            TransactionInfo(json, TRANSACTION_TYPE_REPLACE)
        }
    }

    private fun dismissDialogs()
    {
        // Dialogs are gathered before any is dismissed; if one dismissal throws, it is reported
        // and the rest are still dismissed.
        val dialogFragmentsToClose = ArrayList<DialogFragment>()
        for (fragment in fragmentManager.fragments)
        {
            if (fragment is DialogFragment)
            {
                dialogFragmentsToClose.add(fragment)
            }
        }

        for (dialogFragment in dialogFragmentsToClose)
        {
            try
            {
                dialogFragment.dismiss()
            }
            catch (ex: Exception)
            {
                FdLog.reportThrowable(ex)
            }
        }
    }

    protected fun serializeEntry(item: TransactionInfo): String
    {
        return gson.toJson(item)
    }
}
