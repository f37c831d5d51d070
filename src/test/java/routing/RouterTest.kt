/*
 * Checks that the project's Router turns its navigation calls into the commands a Cicerone
 * navigator receives. A recording navigator collects every command it is handed. applied() then
 * returns those commands and clears the list, so each assertion sees only what the call just
 * before it produced.
 */
package routing

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import app.screens.FragmentScreen
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {
    private val applied = ArrayList<Command>()
    private val router = Cicerone.create(Router()).also {
        it.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                applied.addAll(commands)
            }
        })
    }.router

    private val screen = FragmentScreen("Page") { Fragment() }

    private fun applied(): List<Command> {
        // Commands can reach the navigator through the main looper, so idling it first makes them
        // arrive before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        return applied.toList().also { applied.clear() }
    }

    @Test
    fun projectCommandsReachTheNavigatorAsCiceroneCommands() {
        router.openScreen(screen)
        assertEquals(listOf<Command>(Forward(screen)), applied())

        router.navigateToTab(screen)
        assertSame(screen, (applied().single() as BackToScreen).screen)

        router.closeDialogs()
        assertTrue(applied().single() is CloseDialogs)

        // A null root screen is expected to become a plain BackTo(null), Cicerone's way of going
        // back to the first screen of the chain.
        router.setRootScreen(null)
        assertEquals(listOf<Command>(BackTo(null)), applied())
    }

    @Test
    fun exitWithResultClosesTheDialogAndDeliversToTheSubscriberOnce() {
        var result: Any? = null
        router.subscribeResult("code") { result = it }
        // No result value is passed here, yet the subscriber is expected to get true, along with
        // exactly one CloseDialogs command.
        router.exitWithResult(resultCode = "code", withLaunchFlatMode = true)
        assertTrue(applied().single() is CloseDialogs)
        assertEquals(true, result)

        // Once a result has been delivered, the subscription is spent: a later setResult on the
        // same code must leave the callback untouched.
        result = null
        router.setResult("code", false)
        assertNull(result)
    }
}
