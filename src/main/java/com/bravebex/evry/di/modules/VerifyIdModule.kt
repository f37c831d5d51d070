package com.bravebex.evry.di.modules

import com.bravebex.verifyid.ModelDownloader
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide

@Module
class VerifyIdModule {

    /**
     * Unscoped, so every injection creates a new ModelDownloader.
     */
    @Provide
    fun provideVerifyIdManager(): ModelDownloader = ModelDownloader()
}
