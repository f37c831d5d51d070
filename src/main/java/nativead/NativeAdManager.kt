/*
 * Manages one AppLovin MAX native ad loader for one offer at a time. loadAd stores the offer,
 * builds a loader for the offer's unit id, attaches callbacks and requests an ad. The adLoaded
 * flag is shared between the listener and loadAdIfNotLoaded, so repeat requests are skipped while
 * an ad is held. clear tears down the loader and the held ad. reloadAd runs clear and then loadAd
 * with the stored offer, so it does nothing until loadAd has been called once.
 */
package nativead

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.Offer
import com.bravebex.money.model.AdActionType
import ads.NativeAdWrapper

abstract class NativeAdManager(private val context: Context) {
    private var adLoader: MaxNativeAdLoader? = null
    private var adLoaded = false
    open var loadedAd: NativeAdWrapper? = null
    private var actionListener: ((AdActionType, Offer) -> Unit)? = null
    open var offer: Offer? = null

    open fun loadAd(
        offer: Offer,
        onAdLoadedListener: (NativeAdWrapper) -> Unit,
        onAdFailedListener: () -> Unit,
        onAdActivityListener: (AdActionType, Offer) -> Unit,
    ) {
        this.offer = offer
        val adUnitId = offer.data?.unitId.toStringOrEmpty()
        // Each call destroys the previous loader before replacing it and resets adLoaded.
        adLoader?.destroy()
        adLoaded = false
        adLoader =
            MaxNativeAdLoader(adUnitId, context)
        adLoader?.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Stops loadAdIfNotLoaded from requesting again until a load fails, clear()
                // runs or loadAd is called again.
                adLoaded = true
                val adWrapper = NativeAdWrapper(ad, false, offer)
                // The caller is notified before loadedAd is replaced, so inside onAdLoadedListener
                // loadedAd still holds the earlier wrapper, or null.
                onAdLoadedListener.invoke(adWrapper)
                loadedAd = adWrapper
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                // Clearing the flag lets the next loadAdIfNotLoaded call retry with the same
                // loader.
                adLoaded = false
                onAdFailedListener.invoke()
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                // The click is reported with the offer passed to this loadAd call, not with
                // whatever offer the field holds later.
                onAdActivityListener.invoke(AdActionType.ClickAction, offer)
            }
        })
        // Requests the ad with the new loader.
        loadAdIfNotLoaded()
    }

    open fun clear() {
        adLoaded = false
        actionListener = null
        loadedAd = null
        adLoader?.destroy()
        adLoader = null
    }

    open fun loadAdIfNotLoaded() {
        if (!adLoaded) {
            // Before the first loadAd, or after clear, there is no loader and nothing is
            // requested.
            adLoader?.loadAd()
        }
    }

    open fun reloadAd(
        onAdLoadedListener: (NativeAdWrapper) -> Unit,
        onAdFailedListener: () -> Unit,
        onAdActivityListener: (AdActionType, Offer) -> Unit,
    ) {
        // Resets all state first.
        clear()
        // clear does not reset offer, so the last offer given to loadAd is still available here.
        offer?.let { offer ->
            loadAd(offer, onAdLoadedListener, onAdFailedListener, onAdActivityListener)
        }
    }
}
