/*
 * Drives FeedNativeAdManager with an offer the test environment cannot fill and checks that both
 * the load and the reload report failure.
 */
package nativead

import android.app.Application
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OfferData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdManagerTest {
    private val offer = Offer("offer", "Offer", "", "", 0, false, false, "max", OfferData("unit", null, null, null, null), experience = 0)

    @Test
    fun unfilledAdReportsFailureAndReloadRequestsAgainForTheSameOffer() {
        val manager = FeedNativeAdManager(RuntimeEnvironment.getApplication())
        var loaded = 0
        var failed = 0

        manager.loadAd(offer, { loaded++ }, { failed++ }, { _, _ -> })
        // This is checked right after the call with no looper run in between, so the failure
        // callback has already been invoked when loadAd returns.
        assertEquals(1, failed)
        assertNull(manager.loadedAd)

        // reloadAd takes no offer and reuses the one given to loadAd, which manager.offer still
        // returns; failures reach 2 while loaded stays 0.
        manager.reloadAd({ loaded++ }, { failed++ }, { _, _ -> })
        assertEquals(2, failed)
        assertEquals(0, loaded)
        assertEquals(offer, manager.offer)
    }
}
