/*
 * Forwards binding to a newly created NavigationModule, so each call to a() gets a separate module
 * with its own Cicerone.
 */
package com.bravebex.evry.di.navigation

import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

class NavigationModuleFactory : a_2 {
    override fun a(binder: c_2) {
        createNavigationModule().a(binder)
    }

    fun createNavigationModule() : NavigationModule = NavigationModule()
}
