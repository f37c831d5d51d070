package com.bravebex.evry.navigation

import P2.e_2
import P2.j_2
import P2.p_2
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import keys.KeyRegistry

class NavigationModule : a_2 {

    /**
     * Built eagerly with the module; getRouter and getCicerone both read this one holder, so they
     * stay paired.
     */
    private val cicerone: e_2<p_2> = e_2.a(p_2())
    private fun getDefaultBrowserCiceroneHolder() = defaultBrowserCiceroneLazy.value
    /**
     * Created only on first use. Kotlin's default lazy is synchronized, so both DefaultBrowser
     * getters share one holder.
     */
    private val defaultBrowserCiceroneLazy = lazy { e_2.a(p_2()) }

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
            p_2::class.java,
            i_2(ScreensNavigatorAltFactory(this, binder))
        )
        binder.i(
            j_2::class.java,
            i_2(RouterAltFactory(this, binder))
        )
    }

    @Named("DefaultBrowser")
    fun getDefaultBrowserRouter(): j_2 = getDefaultBrowserCiceroneHolder().a()

    @Named("DefaultBrowser")
    fun getDefaultBrowserCicerone(): p_2 = getDefaultBrowserCiceroneHolder().b()

    fun getRouter(): j_2 = cicerone.a()

    fun getCicerone(): p_2 = cicerone.b()
}
