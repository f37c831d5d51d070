/*
 * Describes one recommended instrument as Gson reads it, with each JSON key matching its property
 * name. ticker is marked with Room's @PrimaryKey, and @Keep stops code shrinking from renaming the
 * fields that Gson fills by reflection. Since Gson sets fields by reflection, a missing key can
 * leave a non-null String as null.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
data class TopInvestInstrument(
    @SerializedName("ticker")
    @PrimaryKey
    val ticker: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("micCode")
    val micCode: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("industry")
    val industry: String,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("investCategory")
    val investCategory: String,
    @SerializedName("explanation")
    val explanation: String
)
