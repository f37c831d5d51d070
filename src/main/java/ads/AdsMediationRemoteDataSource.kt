/*
 * Starts one MAX native-ad load per call, using the offer's unit id, and keeps each loader in a
 * list until release destroys them all. A loaded ad comes back to the caller wrapped as unused
 * together with its offer, while a failed load reports nothing.
 */
package ads

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bravebex.evry.model.data.Offer

/**
 * Loads native ads from the MAX mediation network, one loader per request.
 */
class AdsMediationRemoteDataSource(private val context: Context) {
    private val adLoaders = mutableListOf<MaxNativeAdLoader>()

    fun loadNativeAd(offer: Offer, onAdLoaded: (NativeAdWrapper) -> Unit) {
        val adLoader = MaxNativeAdLoader(offer.data?.unitId.orEmpty(), context)
        adLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                onAdLoaded(NativeAdWrapper(ad, false, offer))
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
        })
        // Kept so that release can destroy it; until then the list only grows.
        adLoaders.add(adLoader)
        adLoader.loadAd()
    }

    fun release() {
        adLoaders.forEach { it.destroy() }
        adLoaders.clear()
    }
}
