/*
 * A Gson-mapped offer with an id, title, type, disclaimer text, icon url, two flags and an integer
 * reward. equals compares every field and hashCode mixes the same fields with a 31 multiplier.
 * This keeps the two consistent, so equal offers always hash alike.
 */
package com.bravebex.money.model

import com.google.gson.annotations.SerializedName

open class OfferData {
    @SerializedName("offerId")
    lateinit var id: String

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("type")
    lateinit var type: String

    @SerializedName("disclaimer")
    var description: String? = null

    @SerializedName("iconUrl")
    lateinit var iconUrl: String

    @SerializedName("selected")
    var selected = false

    @SerializedName("passiveIncome")
    var passiveIncome = false

    @SerializedName("reward")
    var reward = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OfferData) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (iconUrl != other.iconUrl) {
            return false
        }
        if (selected != other.selected) {
            return false
        }
        if (passiveIncome != other.passiveIncome) {
            return false
        }
        return if (reward != other.reward) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = (31 * result) + title.hashCode()
        result = (31 * result) + type.hashCode()
        result = (31 * result) + (description?.hashCode() ?: 0)
        result = (31 * result) + iconUrl.hashCode()
        result = (31 * result) + selected.hashCode()
        result = (31 * result) + passiveIncome.hashCode()
        // reward is added as-is; integer overflow in the running hash wraps silently, which does
        // not affect hashing.
        result = (31 * result) + reward
        return result
    }
}
