/*
 * Carries publishing settings parsed by Gson. It gives them value semantics by hand: equals,
 * hashCode and toString all cover the same five fields, much as a data class would.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

class PublishingParams(
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("impressionsLimitPerDay")
    val impressionsLimit: Int,
    @SerializedName("clicksLimitPerDay")
    val clicksLimitPerDay: Int,
    @SerializedName("timeoutMs")
    val timeoutMs: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishingParams) return false
        if (weight != other.weight) return false
        if (order != other.order) return false
        if (impressionsLimit != other.impressionsLimit) return false
        if (clicksLimitPerDay != other.clicksLimitPerDay) return false
        if (timeoutMs != other.timeoutMs) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so objects that equals treats as
     * equal hash alike; e.g. weight 1 and order 2 give 1, then 31*1+2 = 33 before the remaining
     * fields.
     */
    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + impressionsLimit.hashCode()
        result = 31 * result + clicksLimitPerDay.hashCode()
        result = 31 * result + timeoutMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "PublishingParams(weight=$weight, order=$order, impressionsLimit=$impressionsLimit, clicksLimitPerDay=$clicksLimitPerDay, timeoutMs=$timeoutMs)"
    }

}
