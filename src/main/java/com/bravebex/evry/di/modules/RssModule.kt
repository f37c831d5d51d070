package com.bravebex.evry.di.modules

import com.bravebex.networking.pulse.components.rss.RssUtils
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide

@Module
class RssModule {

    /**
     * Unscoped, so each injection gets a new RssUtils.
     */
    @Provide
    fun provideRssUtils(): RssUtils = RssUtils()
}
