/*
 * Robolectric test that builds the application's injector from ApplicationModuleSet, reads every
 * registered binding by reflection, and resolves each one. A binding fails if resolving throws or
 * gives an object not of its key's type. An i_2 provider also fails if a second lookup gives a
 * different object. All failures are collected and compared with an empty string at the end, so
 * one run reports every broken binding rather than only the first.
 */
package app.modules

import android.app.Application
import com.bravebex.evry.MainAppPresenter
import com.google.firebase.FirebaseApp
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import injection.InjectorFactory
import injection.Key
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationModuleSetTest {

    @get:Rule
    val server = ReplacementServerRule()

    /** Every binding the modules put in the binder, read from the binder's own registry. */
    @Suppress("UNCHECKED_CAST")
    private fun bindings(injector: c_2) = c_2::class.java.getDeclaredField("providers")
        .apply { isAccessible = true }.get(injector) as Map<Key, Provider<*>>

    @Test
    fun everyBindingOfTheApplicationModulesGivesAnInstanceAndSingletonsGiveOne() {
        // As on a device, where Firebase's init provider starts the default app before the application.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val injector = InjectorFactory.Builder().build()
            .createInjector(ApplicationModuleSet(RuntimeEnvironment.getApplication())) as c_2
        val bindings = bindings(injector)
        // Guards against reading the wrong field or an empty map, either of which would let the
        // loop below pass with nothing checked.
        assertTrue(Key(MainAppPresenter::class.java) in bindings)
        // runCatching turns each binding's exception into its key plus the last cause in its
        // chain, so a nested construction error shows its root cause.
        val failures = bindings.entries.mapNotNull { (key, provider) ->
            runCatching {
                val first = injector.getByKey(key)
                check(key.type.isInstance(first)) { "gives a ${first.javaClass.name}" }
                check(provider !is i_2 || first === injector.getByKey(key)) { "singleton built twice" }
            }.exceptionOrNull()?.let { "$key: ${generateSequence(it) { it.cause }.last()}" }
        }
        // Comparing the sorted messages with an empty string makes a failing run print the whole
        // list in the assertion message, in a stable order.
        assertEquals("", failures.sorted().joinToString("\n"))
    }
}
