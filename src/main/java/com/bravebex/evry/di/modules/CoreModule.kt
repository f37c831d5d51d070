package com.bravebex.evry.di.modules

import android.content.Context
import com.bravebex.evry.services.referrals.PromocodeReferralManager
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcherFactory
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import javax.inject.Singleton
import app.core.scheduling.AppSchedulers
import app.core.scheduling.SchedulerProvider

/**
 * Exposes the Context this module was built with. provideContext is unscoped but always returns
 * that same object.
 */
@Module
class CoreModule(private val context: Context) {

    @Provide
    fun provideContext() : Context = context

    @Provide
    @Singleton
    fun provideRemoteConfigFetcher(): RemoteConfigFetcher =
        RemoteConfigFetcherFactory.createFetcher(context)

    /**
     * Shares the singleton RemoteConfigFetcher with every other consumer.
     */
    @Provide
    @Singleton
    fun provideReferralManager(remoteConfigFetcher: RemoteConfigFetcher): ReferralManager =
        PromocodeReferralManager(context, remoteConfigFetcher)

    /**
     * One AppSchedulers instance serves every SchedulerProvider request.
     */
    @Provide
    @Singleton
    fun provideSessionStore(): SchedulerProvider = AppSchedulers()
}
