/*
 * Supplies ModelDownloader without @Singleton, so every injection constructs a new ModelDownloader
 * rather than sharing one across consumers.
 */
package com.bravebex.evry.di.modules

import com.bravebex.verifyid.ModelDownloader
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

@Module
class VerifyIdModule : a_2 {

    override fun a(binder: c_2) {
        binder.i(ModelDownloader::class.java, VerifyIdProviderFactory(this, binder))
    }

    @Provide
    fun provideVerifyIdManager(): ModelDownloader = ModelDownloader()
}
