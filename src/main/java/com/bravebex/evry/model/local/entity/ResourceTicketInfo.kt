/*
 * Holds a symbol's name, price and percentage change as Gson-mapped fields; @Keep preserves the
 * class under code shrinking, and it is not a Room table.
 */
package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResourceTicketInfo(

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("changesPercentage")
    val changesPercentage: Double,

    @SerializedName("price")
    val price: Double
)
