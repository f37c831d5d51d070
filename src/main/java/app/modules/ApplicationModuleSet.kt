/*
 * Installs the application's dependency-injection modules into the binder passed to a. Each
 * factory builds a fresh module, and Context goes only to the modules whose constructors take it.
 * a calls the factories in a fixed order.
 */
package app.modules

import android.content.Context
import com.bravebex.evry.di.modules.ApplicationInfrastructureModule
import com.bravebex.evry.di.modules.AppBindingsModule
import com.bravebex.evry.di.modules.AuthProvidersModule
import com.bravebex.evry.di.modules.CookieSyncModule
import com.bravebex.evry.di.modules.CoreModule
import com.bravebex.evry.di.modules.DatabaseModule
import com.bravebex.evry.di.modules.NetworkModule
import com.bravebex.evry.di.modules.RssModule
import com.bravebex.evry.di.modules.SearchModule
import com.bravebex.evry.di.modules.VerifyIdModule
import com.bravebex.evry.navigation.NavigationModule
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

class ApplicationModuleSet(private val context: Context):  a_2 {

    /**
     * Every module receives the same binder, starting with the module from createCoreModule and
     * ending with the one from createAnalyticsModule.
     */
    override fun a(binder: c_2) {
        createCoreModule().a(binder)
        createActionTrackerModule().a(binder)
        createInfrastructureModule().a(binder)
        createNetworkModule().a(binder)
        createDeviceModule().a(binder)
        createMediaModule().a(binder)
        createImageModule().a(binder)
        createNavigationModule().a(binder)
        createStorageModule().a(binder)
        createSettingsModule().a(binder)
        createAnalyticsModule().a(binder)
    }

    /**
     * Factory names do not match the types they build. This one returns CoreModule, while
     * createCoreModule returns AppBindingsModule. The image, device, settings, media and analytics
     * factories return RssModule, SearchModule, AuthProvidersModule, CookieSyncModule and
     * VerifyIdModule.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun createActionTrackerModule() = CoreModule(context)

    @Suppress("MemberVisibilityCanBePrivate")
    fun createInfrastructureModule() = ApplicationInfrastructureModule(context)

    @Suppress("MemberVisibilityCanBePrivate")
    fun createStorageModule() = DatabaseModule(context)

    @Suppress("MemberVisibilityCanBePrivate")
    fun createCoreModule() = AppBindingsModule()

    @Suppress("MemberVisibilityCanBePrivate")
    fun createNavigationModule() = NavigationModule()

    /**
     * This module takes context, as do those from createActionTrackerModule,
     * createInfrastructureModule and createStorageModule; all the others are built without
     * arguments.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun createNetworkModule() = NetworkModule(context)

    @Suppress("MemberVisibilityCanBePrivate")
    fun createImageModule() = RssModule()

    @Suppress("MemberVisibilityCanBePrivate")
    fun createDeviceModule() = SearchModule()

    @Suppress("MemberVisibilityCanBePrivate")
    fun createSettingsModule() = AuthProvidersModule()

    @Suppress("MemberVisibilityCanBePrivate")
    fun createMediaModule() = CookieSyncModule()

    @Suppress("MemberVisibilityCanBePrivate")
    fun createAnalyticsModule() = VerifyIdModule()
}
