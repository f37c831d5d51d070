package com.bravebex.evry.interactions.coins.redeem

import android.app.Application
import android.content.Context
import androidx.room.Room
import api.EvryApi
import app.modules.ApplicationModuleSet
import app.prefs.PreferencesProvider
import app.core.scheduling.SchedulerProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.redeem.qrcode.QRCodePresenter
import com.bravebex.evry.presentation.earning.redeem.qrcode.QRCodeView
import io.reactivex.schedulers.Schedulers
import com.bravebex.evry.local.BraveBexDatabase
import com.google.firebase.FirebaseApp
import injection.InjectorFactory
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
import routing.Router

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

    private class RecordingViewState : MvpViewState<QRCodeView>(), QRCodeView {
        val calls = mutableListOf<String>()
        override fun showInitialState() { calls += "initial" }
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "hide" }
        override fun showError() { calls += "error" }
        override fun showWalletValidation(isValid: Boolean, walletAddress: String) { calls += "$isValid $walletAddress" }
    }

    /** The application's injector, built as MainApp builds it, after Firebase's init provider has run. */
    private val injector by lazy {
        FirebaseApp.initializeApp(context)
        InjectorFactory.Builder().build().createInjector(ApplicationModuleSet(context))
    }

    /**
     * The wallet scanner's check before a crypto redeem, through QRCodePresenter and RedeemInteractor
     * as the scanner screen joins them, with the application's screens and error handling.
     */
    @Test
    fun scannedWalletAddressIsCheckedByTheServer() {
        val repository = RedeemRepository(RedeemDependencies(context, server.signedIn(EvryApi::class.java)), RedeemLocalDataSource(db, preferences))
        val schedulers = object : SchedulerProvider {
            override fun mainThread() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        val interactor = RedeemInteractor(context, repository, injector.getInstance(ScreensInteractor::class.java))
        val presenter = QRCodePresenter(Router(), interactor, schedulers, injector.getInstance(ErrorHandler::class.java))
        val view = RecordingViewState()
        presenter.setViewState(view)

        val wallet = "0x" + "ab".repeat(20)
        presenter.validateWalletAddress("ethereum-1", wallet)

        assertEquals(listOf("progress", "true $wallet", "hide"), view.calls)
    }
}
