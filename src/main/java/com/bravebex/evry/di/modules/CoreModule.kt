/*
 * Hands the Context given to the constructor to the injector and builds the app-wide singletons
 * that depend on it. RemoteConfigFetcher is created from that Context, and ReferralManager
 * receives the same fetcher instance as a parameter, so both work from one configuration source.
 */
package com.bravebex.evry.di.modules

import android.content.Context
import com.bravebex.evry.services.referrals.PromocodeReferralManager
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcherFactory
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import javax.inject.Singleton
import app.core.scheduling.AppSchedulers
import app.core.scheduling.SchedulerProvider

@Module
class CoreModule(private val context: Context) : a_2 {

    override fun a(binder: c_2) {
        binder.i(Context::class.java, ContextFactory(this, binder))
        binder.i(RemoteConfigFetcher::class.java, i_2(RemoteConfigFetcherProviderFactory(this, binder)))
        binder.i(ReferralManager::class.java, i_2(ReferralManagerFactory(this, binder)))
        binder.i(SchedulerProvider::class.java, i_2(SessionStoreFactory(this, binder)))
    }

    @Provide
    fun provideContext() : Context = context

    @Provide
    @Singleton
    fun provideRemoteConfigFetcher(): RemoteConfigFetcher =
        RemoteConfigFetcherFactory.createFetcher(context)

    @Provide
    @Singleton
    fun provideReferralManager(remoteConfigFetcher: RemoteConfigFetcher): ReferralManager =
        PromocodeReferralManager(context, remoteConfigFetcher)

    /**
     * Bound to SchedulerProvider under the SessionStoreFactory key; unlike the other two
     * singletons it needs nothing from the Context.
     */
    @Provide
    @Singleton
    fun provideSessionStore(): SchedulerProvider = AppSchedulers()
}
