/*
 * Converts an Offer into AdOfferData by filling a new OfferAdData instance. Fields are copied only
 * when the offer has both data and publishing params; otherwise the instance is returned unfilled.
 */
package app.feed

import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.Offer
import com.bravebex.money.model.AdOfferData

/**
 * Конвертує Offer до AdOfferData.
 *
 * Поля заповнюються лише тоді, коли в оффера є дані з publishingParams.
 */
fun Offer.toAdOfferData(): AdOfferData {
    val adOffer = OfferAdData()

    // Копіюємо дані з оригінального оффера
    val data = this.data
    val params = data?.publishingParams
    // Both values must be non-null, so a null data or a null publishingParams skips every
    // assignment and leaves the values set by the constructor.
    if (data != null && params != null) {
        adOffer.id = this.offerIdentifier
        adOffer.title = this.title
        adOffer.type = this.type.toStringOrEmpty()
        adOffer.description = this.disclaimer
        adOffer.iconUrl = this.iconUrl
        adOffer.selected = this.selected
        adOffer.passiveIncome = this.passiveIncome
        adOffer.reward = this.reward
        adOffer.data = AdOfferData.AdditionalData(
            unitId = data.unitId,
            publisherId = data.publisherId,
            profileId = data.profileId,
            publishingParams = AdOfferData.PublishingParams(
                weight = params.weight,
                order = params.order,
                impressionsLimit = params.impressionsLimit,
                clicksLimitPerDay = params.clicksLimitPerDay,
                timeoutMs = params.timeoutMs
            )
        )
    }

    // The result is never null: an offer without publishing params still gets an object back, just
    // without its fields filled.
    return adOffer
}
