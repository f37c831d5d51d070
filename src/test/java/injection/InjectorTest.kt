/*
 * Builds an injector from an inline module set and checks what it hands out. The
 * UserMessageLocalDataSource binding yields one shared instance, and CookieSyncModule's binding
 * yields the platform CookieSyncManager. Child injectors made from NavigationModuleFactory each
 * keep their own Router while still reaching the parent's bindings. injectMembers fills a named
 * field, and the target's d3 then runs before its a3.
 */
package injection

import android.app.Application
import android.content.Context
import android.webkit.CookieSyncManager
import com.bravebex.evry.di.modules.CookieSyncModule
import com.bravebex.evry.di.navigation.NavigationModuleFactory
import com.bravebex.evry.navigation.Named
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsStateFactory
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLocalDataSource
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.g_2
import com.joom.lightsaber.internal.i_2
import javax.inject.Inject
import keys.KeyRegistry
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InjectorTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Binds as ApplicationModuleSet and AppBindingsModule do: a Context, a module, a singleton factory. */
    private val moduleSet = object : a_2 {
        override fun a(binder: c_2) {
            // Supplies the Robolectric application, so Target.d3 later sees an Application and
            // records "fields true".
            binder.i(Context::class.java, Provider { context })
            CookieSyncModule().a(binder)
            binder.i(UserMessageLocalDataSource::class.java, i_2(AchievementCongratsStateFactory(binder)))
        }
    }

    /**
     * JUnit makes a new test-class instance for each test, so each test starts from a fresh
     * injector and fresh singletons.
     */
    private val injector = InjectorFactory.Builder().build().createInjector(moduleSet)

    @Test
    fun singletonBindingIsBuiltOnceAndModuleFactoriesGetTheirArgumentsFromTheInjector() {
        assertSame(injector.getInstance(UserMessageLocalDataSource::class.java),
            injector.getInstance(UserMessageLocalDataSource::class.java))
        val cookieSyncManager = injector.getInstance(CookieSyncManager::class.java)
        // The injector's CookieSyncManager is the very object the platform's static getInstance
        // returns.
        assertSame(CookieSyncManager.getInstance(), cookieSyncManager)
    }

    @Test
    fun childInjectorServesItsModuleAndFallsBackToItsParent() {
        val first = injector.createChildInjector(NavigationModuleFactory())
        val second = injector.createChildInjector(NavigationModuleFactory())

        assertSame(first.getInstance(Router::class.java), first.getInstance(Router::class.java))
        // Each child has one Router: repeated asks of the same child return it, and a second child
        // gets another.
        assertNotSame(first.getInstance(Router::class.java), second.getInstance(Router::class.java))
        assertSame(injector.getInstance(UserMessageLocalDataSource::class.java),
            first.getInstance(UserMessageLocalDataSource::class.java))
        val error = runCatching { injector.getInstance(Router::class.java) }.exceptionOrNull()
        // The root has no Router binding, so asking it fails; the class is compared exactly, not
        // checked as a subtype.
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }

    class Target : g_2 {
        @field:Named("DefaultBrowser")
        @Inject
        lateinit var defaultBrowserNavigatorHolder: NavigatorHolder
        /**
         * Records the order in which the injector calls d3 and a3.
         */
        val calls = mutableListOf<String>()

        override fun d3(injector: Injector) {
            calls += "fields " + (injector.getInstance(Context::class.java) is Application)
        }

        override fun a3(injector: Injector) {
            calls += "methods"
        }
    }

    @Test
    fun injectMembersSetsNamedInjectFieldsByKeyThenRunsTheMembersInjector() {
        val holder = Cicerone.create().getNavigatorHolder()
        val child = injector.createChildInjector(object : a_2 {
            // holder is offered only under KeyRegistry.defaultBrowserNavigatorHolderKey, so the
            // identity check shows that the named field was resolved by that key.
            override fun a(binder: c_2) = binder.j(KeyRegistry.defaultBrowserNavigatorHolderKey, Provider { holder })
        })
        val target = Target()

        child.injectMembers(target)

        assertSame(holder, target.defaultBrowserNavigatorHolder)
        // d3 runs before a3, and during d3 the injector can already supply the Context.
        assertEquals(listOf("fields true", "methods"), target.calls)
    }
}
