/*
 * Holds one lazily created Cicerone built around a new Router and exposes its router and navigator
 * holder, while a() gives the binder a factory for each of those two types, each built with this
 * module.
 */
package com.bravebex.evry.di.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2

class NavigationModule : a_2 {

    /**
     * Created once, on first access through either getter, so the router and the navigator holder
     * always come from the same Cicerone.
     */
    private val ciceroneLazy = lazy { Cicerone.create(Router()) }
    private val cicerone by ciceroneLazy

    override fun a(binder: c_2) {
        binder.i(Router::class.java, i_2(RouterFactory(this, binder)))

        binder.i(NavigatorHolder::class.java, i_2(NavigatorHolderFactory(this, binder)))
    }

    fun getRouter() : Router = cicerone.router

    fun getNavigatorHolder() : NavigatorHolder = cicerone.getNavigatorHolder()

}
