/*
 * Gson-mapped vote tally for one ticker, with one TickerVoteValue each for buy, hold and sell; the
 * properties are private, so only the class itself can read them.
 */
package com.bravebex.evry.ai.invest.investsolution.socialrating.model

import com.google.gson.annotations.SerializedName

data class TickerVoteRating(
    @SerializedName("ticker") private val ticker: String,
    @SerializedName("buy") private val buy: TickerVoteValue,
    @SerializedName("hold") private val hold: TickerVoteValue,
    @SerializedName("sell") private val sell: TickerVoteValue,
)
