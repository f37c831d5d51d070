package com.bravebex.evry.interactions.coins.redeem

import android.app.Application
import android.content.Context
import androidx.room.Room
import api.EvryApi
import app.prefs.PreferencesProvider
import com.bravebex.evry.local.BraveBexDatabase
import model.RedeemVendorType
import network.ReplacementServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Redeeming through RedeemRepository as its factories build it, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedeemRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    @get:Rule
    val server = ReplacementServerRule()
    private val preferences = object : PreferencesProvider {
        override fun get() = context.getSharedPreferences("redeem", Context.MODE_PRIVATE)
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun vendorsAreCachedAndARedemptionIsCounted() {
        val api = server.signedIn(EvryApi::class.java)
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
        assertEquals(option.coins, repository.getUserRedeemInfo(server.session.profile.id).blockingGet().redeemedCoins)
        assertFalse(repository.validateWalletAddress(vendor.vendorId, "0x12").blockingGet())
        repository.clearCache().blockingAwait()
        assertEquals(emptyList<Any>(), repository.observeCounters().blockingFirst())
    }
}
