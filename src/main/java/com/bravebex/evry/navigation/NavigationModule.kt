/*
 * Supplies navigation objects to dependency injection from two Cicerone instances: a main one
 * built with the module and a "DefaultBrowser" one built on first use. Registration in a() adds
 * two entries under KeyRegistry keys and two under class types, each through a factory given this
 * module and the binder.
 */
package com.bravebex.evry.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import keys.KeyRegistry

class NavigationModule : a_2 {

    private val cicerone: Cicerone<Router> = Cicerone.create(Router())
    private fun getDefaultBrowserCiceroneHolder() = defaultBrowserCiceroneLazy.value
    /**
     * lazy delays creating the second Cicerone until a DefaultBrowser getter runs, then reuses
     * that instance.
     */
    private val defaultBrowserCiceroneLazy = lazy { Cicerone.create(Router()) }

    override fun a(binder: c_2) {
        binder.j(
            KeyRegistry.defaultBrowserRouterKey,
            i_2(ScreensNavigatorFactory(this, binder))
        )
        binder.j(
            KeyRegistry.defaultBrowserNavigatorHolderKey,
            i_2(RouterFactory(this, binder))
        )
        binder.i(
            Router::class.java,
            i_2(ScreensNavigatorAltFactory(this, binder))
        )
        binder.i(
            NavigatorHolder::class.java,
            i_2(RouterAltFactory(this, binder))
        )
    }

    /**
     * Both DefaultBrowser getters read the same Cicerone, so this holder and the router below stay
     * paired.
     */
    @Named("DefaultBrowser")
    fun getDefaultBrowserRouter(): NavigatorHolder = getDefaultBrowserCiceroneHolder().getNavigatorHolder()

    @Named("DefaultBrowser")
    fun getDefaultBrowserCicerone(): Router = getDefaultBrowserCiceroneHolder().router

    fun getRouter(): NavigatorHolder = cicerone.getNavigatorHolder()

    fun getCicerone(): Router = cicerone.router
}
