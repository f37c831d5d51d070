/*
 * Builds the startup injector from CoreModule alone and checks that it hands out the application
 * context, one shared RemoteConfigFetcher, including the one inside the referral manager, and one
 * SchedulerProvider.
 */
package com.bravebex.evry.di.modules

import android.app.Application
import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.services.referrals.PromocodeReferralManager
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.firebase.FirebaseApp
import injection.InjectorFactory
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreModuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun startupInjectorSharesOneRemoteConfigFetcherAndSchedulerProvider() {
        // As on a device, where Firebase's init provider starts the default app before the application.
        FirebaseApp.initializeApp(context)
        val injector = InjectorFactory.Builder().build().createInjector(CoreModule(context))

        assertSame(context, injector.getInstance(Context::class.java))
        val fetcher = injector.getInstance(RemoteConfigFetcher::class.java)
        assertSame(fetcher, injector.getInstance(RemoteConfigFetcher::class.java))
        // The cast checks that the bound ReferralManager is a PromocodeReferralManager.
        val referralManager = injector.getInstance(ReferralManager::class.java) as PromocodeReferralManager
        // The referral manager holds the very fetcher the injector hands out, not a second one.
        assertSame(fetcher, referralManager.remoteConfig)
        assertSame(injector.getInstance(SchedulerProvider::class.java), injector.getInstance(SchedulerProvider::class.java))
    }
}
