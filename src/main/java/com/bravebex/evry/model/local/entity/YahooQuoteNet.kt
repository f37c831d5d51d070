/*
 * Gson fills each field from the JSON key in its SerializedName, and Room stores the same fields
 * as columns keyed by symbol. Several properties are renamed from their keys, so code reads name
 * for shortName, change and changePercent for the regularMarket ones, lastTradePrice for
 * regularMarketPrice, and annualDividendRate and annualDividendYield for the trailing annual
 * dividend fields. Neither companion helper needs an instance: one gives the starting symbols, and
 * the other formats any percent value into a TextView.
 */
package com.bravebex.evry.model.local.entity

import android.content.Context
import android.widget.TextView
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * One quote of the Yahoo quote response ("quoteResponse.result"), cached one row per symbol.
 */
@Keep
@Entity(tableName = "YahooQuoteNet")
data class YahooQuoteNet(
    @PrimaryKey @SerializedName("symbol") val symbol: String,
    @SerializedName("region") val region: String,
    @SerializedName("quoteType") val quoteType: String,
    @SerializedName("currency") val currency: String?,
    @SerializedName("exchange") val exchange: String?,
    @SerializedName("shortName") val name: String?,
    @SerializedName("longName") val longName: String?,
    @SerializedName("gmtOffSetMilliseconds") val gmtOffSetMilliseconds: Long,
    @SerializedName("regularMarketChange") val change: Float,
    @SerializedName("regularMarketChangePercent") val changePercent: Float,
    @SerializedName("regularMarketPrice") val lastTradePrice: Float,
    @SerializedName("regularMarketDayHigh") val regularMarketDayHigh: Float,
    @SerializedName("regularMarketDayLow") val regularMarketDayLow: Float,
    @SerializedName("regularMarketPreviousClose") val regularMarketPreviousClose: Float,
    @SerializedName("regularMarketOpen") val regularMarketOpen: Float,
    @SerializedName("regularMarketVolume") val regularMarketVolume: Long,
    @SerializedName("trailingPE") val trailingPE: Float?,
    @SerializedName("marketState") val marketState: String?,
    @SerializedName("tradeable") val tradeable: Boolean,
    @SerializedName("triggerable") val triggerable: Boolean,
    @SerializedName("fiftyTwoWeekLowChange") val fiftyTwoWeekLowChange: Float?,
    @SerializedName("fiftyTwoWeekLowChangePercent") val fiftyTwoWeekLowChangePercent: Float?,
    @SerializedName("fiftyTwoWeekHighChange") val fiftyTwoWeekHighChange: Float?,
    @SerializedName("fiftyTwoWeekHighChangePercent") val fiftyTwoWeekHighChangePercent: Float?,
    @SerializedName("fiftyTwoWeekLow") val fiftyTwoWeekLow: Float?,
    @SerializedName("fiftyTwoWeekHigh") val fiftyTwoWeekHigh: Float?,
    @SerializedName("dividendDate") val dividendDate: Long?,
    @SerializedName("earningsTimestamp") val earningsTimestamp: Long?,
    @SerializedName("fiftyDayAverage") val fiftyDayAverage: Float?,
    @SerializedName("fiftyDayAverageChange") val fiftyDayAverageChange: Float?,
    @SerializedName("fiftyDayAverageChangePercent") val fiftyDayAverageChangePercent: Float?,
    @SerializedName("twoHundredDayAverage") val twoHundredDayAverage: Float?,
    @SerializedName("twoHundredDayAverageChange") val twoHundredDayAverageChange: Float?,
    @SerializedName("twoHundredDayAverageChangePercent") val twoHundredDayAverageChangePercent: Float?,
    @SerializedName("marketCap") val marketCap: Long?,
    @SerializedName("trailingAnnualDividendRate") val annualDividendRate: Float,
    @SerializedName("trailingAnnualDividendYield") val annualDividendYield: Float
) {
    // bindChange prints changePercent as given, so the value must already be a percent: 1.5 prints
    // +1.50%, not +150.00%.
    companion object {
        /** The symbols loaded when the user has picked none: the three main US indices. */
        fun defaultTickers(): List<String> = listOf("^GSPC", "^DJI", "^IXIC")

        /** Shows the signed change in percent, green when it is not negative and red otherwise. */
        fun bindChange(view: TextView, context: Context, changePercent: Float) {
            // Locale.US keeps a dot as the decimal separator on every device, and the + flag signs
            // non-negative values: 1.234 gives +1.23%, -0.5 gives -0.50% and 0 gives +0.00%.
            view.text = String.format(Locale.US, "%+.2f%%", changePercent)
            // The colour test uses the raw value, not the rounded text: -0.004 prints -0.00% yet
            // gets colorMealsItem, while 0 gets colorTreesItem.
            view.setTextColor(context.getColorById(if (changePercent < 0) ColorResources.colorMealsItem else ColorResources.colorTreesItem))
        }
    }
}
