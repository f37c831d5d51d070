/*
 * Defines a Room row in the Redeem table that Gson can also fill from JSON, keyed by vendorId;
 * each column takes its property name, and only minimalRedeem may be null.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "Redeem")
data class RedeemVendorEntity(

    @PrimaryKey
    @SerializedName("vendorId")
    val vendorId: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("iconUrl")
    val iconUrl: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("fee")
    val fee: String,

    @SerializedName("minimalRedeem")
    val minimalRedeem: Int?
)
