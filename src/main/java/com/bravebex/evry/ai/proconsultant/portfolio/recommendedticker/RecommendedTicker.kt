/*
 * Holds one recommended ticker as Gson reads it: each property takes the JSON key named in its
 * SerializedName annotation, and all eleven properties are private, so outside code cannot read
 * them directly.
 */
package com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker

import com.google.gson.annotations.SerializedName

data class RecommendedTicker(
    @SerializedName("ticker")
    private val ticker: String,
    @SerializedName("explanation")
    private val explanation: String,

    @SerializedName("userId")
    private val userId: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("url")
    private val url: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("micCode")
    private val micCode: String,

    @SerializedName("image")
    private val image: String,
    @SerializedName("category")
    private val category: String,
    @SerializedName("industry")
    private val industry: String,
    @SerializedName("weight")
    private val weight: Int,
) {
    /**
     * The companion object is empty and declares no members here.
     */
    companion object
}
