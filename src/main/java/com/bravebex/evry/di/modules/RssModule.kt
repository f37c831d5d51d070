/*
 * Supplies RssUtils without @Singleton, so each injection gets a fresh RssUtils() from
 * provideRssUtils rather than a shared one.
 */
package com.bravebex.evry.di.modules

import com.bravebex.networking.pulse.components.rss.RssUtils
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

@Module
class RssModule : a_2 {

    override fun a(binder: c_2) {
        binder.i(RssUtils::class.java, RssUtilsFactory(this, binder))
    }

    @Provide
    fun provideRssUtils(): RssUtils = RssUtils()
}
