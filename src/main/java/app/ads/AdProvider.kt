/*
 * Wraps an ad offer and reads its unit ID on each access, throwing when the offer carries none.
 */
package app.ads

import ads.AdType
import com.bravebex.money.model.AdOfferData

class AdProvider(private val providerType: AdType, override val adOfferData: AdOfferData) : AdProviderSource {
    override val unitId: String get() {
        return adOfferData.data.unitId ?: throw Exception("Wrong ad configuration: UnitID cannot be null for Max")
    }
}
