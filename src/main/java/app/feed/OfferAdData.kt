/*
 * Subclass of AdOfferData that adds no members; the Offer mapping creates instances of it.
 */
package app.feed

import com.bravebex.money.model.AdOfferData

class OfferAdData : AdOfferData()
