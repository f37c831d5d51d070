/*
 * A Gson-mapped offer with an extra "data" payload holding an ad unit id, publisher and profile
 * ids, and publishing parameters. Equality replaces OfferData's field-by-field comparison and
 * looks only at that payload. The nested classes compare their own fields, so two parsed offers
 * with equal payloads are equal.
 */
package com.bravebex.money.model

import com.google.gson.annotations.SerializedName

abstract class AdOfferData : OfferData() {
    @SerializedName("data")
    lateinit var data: AdditionalData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdOfferData) return false

        // Inherited fields such as id, title and reward are not compared, so offers that differ
        // only in those are equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws UninitializedPropertyAccessException if data was never set, for example when the
        // JSON had no "data" key.
        return data.hashCode()
    }

    class AdditionalData(
        @SerializedName("unitId") val unitId: String?,
        @SerializedName("publisherId") private val publisherId: String? = "",
        @SerializedName("profileId") private val profileId: String? = "",
        @SerializedName("publishingParams") private val publishingParams: PublishingParams
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalData) return false

            if (unitId != other.unitId) return false
            if (publisherId != other.publisherId) return false
            if (profileId != other.profileId) return false
            if (publishingParams != other.publishingParams) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses a 31-multiplier hash in which a null unitId, publisherId or profileId
            // contributes 0, matching the null-tolerant comparisons in equals.
            var result = unitId?.hashCode() ?: 0
            result = 31 * result + (publisherId?.hashCode() ?: 0)
            result = 31 * result + (profileId?.hashCode() ?: 0)
            // publishingParams is non-nullable, so it is hashed directly without a null check.
            result = 31 * result + publishingParams.hashCode()
            return result
        }
    }

    class PublishingParams(
        @SerializedName("weight") private val weight: Int,
        @SerializedName("order") private val order: Int,
        @SerializedName("impressionsLimitPerDay") private val impressionsLimit: Int,
        @SerializedName("clicksLimitPerDay") private val clicksLimitPerDay: Int,
        @SerializedName("timeoutMs") private val timeoutMs: Long
    ) {
        /**
         * timeoutMs takes no part in equality or hashing, so params that differ only in timeout
         * compare equal and hash the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublishingParams) return false

            if (weight != other.weight) return false
            if (order != other.order) return false
            if (impressionsLimit != other.impressionsLimit) return false
            if (clicksLimitPerDay != other.clicksLimitPerDay) return false

            return true
        }

        override fun hashCode(): Int {
            var result = weight
            result = 31 * result + order
            result = 31 * result + impressionsLimit
            result = 31 * result + clicksLimitPerDay
            return result
        }
    }
}
