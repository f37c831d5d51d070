/*
 * Holds one portfolio daily update parsed by Gson, with each field bound to its JSON key through
 * SerializedName. Keep stops shrinking from stripping the class, so reflection-based parsing still
 * finds its members. The companion holds a single blank instance and a string key.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class PortfolioDailyUpdate(
    @SerializedName("id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("locale")
    val locale: String,
) {
    companion object {
        /**
         * This one shared instance has empty strings and a Date at zero milliseconds.
         * getEmptyUpdate returns this same object on every call, so no new blank is created.
         */
        private val EMPTY_PORTFOLIO_DAILY_UPDATE =
            PortfolioDailyUpdate("", "", "", "", Date(0), "")

        const val PORTFOLIO_DAILY_UPDATE = "PORTFOLIO_DAILY_UPDATE"

        fun getEmptyUpdate(): PortfolioDailyUpdate = EMPTY_PORTFOLIO_DAILY_UPDATE
    }
}
