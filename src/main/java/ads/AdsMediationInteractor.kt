package ads

import com.bravebex.evry.model.data.Offer
import com.bravebex.money.model.AdActionType
import io.reactivex.Observable

/**
 * Native ads of one feed: loaded for the offer given to init, handed to the feed while its
 * placement is on and the feed is not paused.
 */
class AdsMediationInteractor(private val repository: AdsMediationRepository) {
    private var offer: Offer? = null
    private var placementEnabled = false
    private var paused = false
    private val nativeAds = mutableListOf<NativeAdWrapper>()
    private var adsLoadedCallback: ((List<NativeAdWrapper>) -> Unit)? = null
    private var offerActionCallback: ((AdActionType, Offer) -> Unit)? = null

    fun onSdkInitialized() = repository.setInitialized()

    fun observeInitialization(): Observable<Boolean> = repository.observeInitialized()

    fun init(
        offer: Offer,
        adsLoadedCallback: (List<NativeAdWrapper>) -> Unit,
        offerActionCallback: (AdActionType, Offer) -> Unit
    ) {
        this.offer = offer
        refresh(adsLoadedCallback, offerActionCallback)
    }

    fun refresh(
        adsLoadedCallback: (List<NativeAdWrapper>) -> Unit,
        offerActionCallback: (AdActionType, Offer) -> Unit
    ) {
        this.adsLoadedCallback = adsLoadedCallback
        this.offerActionCallback = offerActionCallback
        paused = false
        clear()
        repository.release()
        val offer = offer ?: return
        repository.loadNativeAd(offer) { nativeAd ->
            nativeAds.add(nativeAd)
            this.offerActionCallback?.invoke(AdActionType.LoadAction, offer)
            deliverAds()
        }
    }

    fun updatePlacement(isEnabled: Boolean) {
        placementEnabled = isEnabled
        deliverAds()
    }

    fun onNativeAdClicked(nativeAd: NativeAdWrapper) {
        offer?.let { offerActionCallback?.invoke(AdActionType.ClickAction, it) }
    }

    /**
     * The shown ad goes back into the list marked used, so the ad lists place the unused ones
     * first.
     */
    fun onNativeAdShown(nativeAd: NativeAdWrapper) {
        val index = nativeAds.indexOf(nativeAd)
        if (index >= 0 && !nativeAd.isUsed) {
            nativeAds[index] = NativeAdWrapper(nativeAd.ad, true, nativeAd.offer)
            deliverAds()
        }
    }

    fun pause() {
        paused = true
    }

    fun clear() = nativeAds.clear()

    // The ads loaded so far, for a view attached after they arrived.
    val adWrappers: List<NativeAdWrapper> get() = nativeAds.toList()

    fun release() {
        clear()
        repository.release()
        offer = null
        adsLoadedCallback = null
        offerActionCallback = null
    }

    private fun deliverAds() {
        if (placementEnabled && !paused && nativeAds.isNotEmpty()) {
            adsLoadedCallback?.invoke(nativeAds.toList())
        }
    }
}
