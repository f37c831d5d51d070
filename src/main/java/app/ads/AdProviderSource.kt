/*
 * Exposes ad offer data. By default offer returns that data itself and placementId returns its
 * inner unit id.
 */
package app.ads

import com.bravebex.money.model.AdOfferData
import com.bravebex.money.model.OfferData

interface AdProviderSource {
    val adOfferData: AdOfferData
    val unitId: String

    val offer: OfferData?
        get() = adOfferData

    val placementId: String?
        get() = adOfferData.data.unitId
}
