package ads

import com.applovin.mediation.MaxAd
import com.bravebex.evry.model.data.Offer

/**
 * A loaded MAX native ad with the offer it was loaded for. isUsed tells the ad lists which ads
 * they have not placed yet.
 */
class NativeAdWrapper(val ad: MaxAd, val isUsed: Boolean, val offer: Offer)
