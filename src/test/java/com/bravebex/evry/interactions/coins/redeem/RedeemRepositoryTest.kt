package com.bravebex.evry.interactions.coins.redeem

import android.app.Application
import android.content.Context
import androidx.room.Room
import api.EvryApi
import app.prefs.PreferencesProvider
import com.bravebex.authorization.api.AuthApi
import com.bravebex.evry.local.BraveBexDatabase
import model.RedeemVendorType
import network.BaseRetrofitClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * Redeeming through RedeemRepository as its factories build it, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedeemRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    private val server = StubServer().start().also { System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, it.url) }
    private val preferences = object : PreferencesProvider {
        override fun get() = context.getSharedPreferences("redeem", Context.MODE_PRIVATE)
    }

    @After
    fun close() {
        db.close()
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun vendorsAreCachedAndARedemptionIsCounted() {
        val retrofit = BaseRetrofitClient()
        val session = retrofit.getDefaultRxRetrofit("https://api.vendor.example/").create(AuthApi::class.java).registerAccount().blockingGet()
        val api = retrofit.getDefaultRxRetrofit("https://api.vendor.example/", OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${session.token}").build())
        }).create(EvryApi::class.java)
        val repository = RedeemRepository(RedeemDependencies(context, api), RedeemLocalDataSource(db, preferences))

        val vendor = repository.getRemoteRedeemVendors().blockingGet().ethereum!!.single()
        val cached = repository.getLocalRedeemVendorById(vendor.vendorId).blockingGet()
        val option = repository.getRedeemOptions(RedeemVendorType.Ethereum, vendor.vendorId).blockingGet().first()
        repository.requestRedeem(RedeemVendorType.Ethereum, vendor.vendorId, option.coins, true, null, "0x" + "ab".repeat(20), null, null).blockingAwait()
        val counters = repository.getCounters().blockingGet().vendorCounters
        repository.saveCounters(counters).blockingAwait()

        assertEquals(vendor, cached)
        assertEquals(RedeemVendorType.Ethereum, cached.type)
        assertEquals(counters, repository.observeCounters().blockingFirst())
        assertEquals("[VendorCounter(vendorId=${vendor.vendorId}, count=1)]", counters.toString())
        assertEquals(option.coins, repository.getUserRedeemInfo(session.profile.id).blockingGet().redeemedCoins)
        assertFalse(repository.validateWalletAddress(vendor.vendorId, "0x12").blockingGet())
        repository.clearCache().blockingAwait()
        assertEquals(emptyList<Any>(), repository.observeCounters().blockingFirst())
    }
}
