package com.bravebex.evry.interactions.billing

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room stores this class and Gson maps it under matching field names. productId is the primary
 * key, so each stored row has a distinct productId.
 */
@Entity(tableName = "ProductInfo")
data class ProductInfo(
    @SerializedName("productId")
    @PrimaryKey
    val productId: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("price")
    val price: String,

    @SerializedName("priceAmountMicro")
    val priceAmountMicro: Long,

    @SerializedName("priceCurrencyCode")
    val priceCurrencyCode: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("trialPeriod")
    val trialPeriod: String,

    @SerializedName("fullPrice")
    val fullPrice: String,

    @SerializedName("subscriptionOfferDetails")
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    companion object
}

/**
 * Stands for a product that the store did not list: every text blank, no price and no offers.
 */
val emptyProductInfo = ProductInfo("", "", "", "", 0L, "", "", "", "", null)

/** The store product under the name the purchase screens give it. */
typealias BillingProduct = ProductInfo
