/*
 * Describes a tradable instrument stored as a Room row keyed by ticker, and converts between quote
 * page addresses on roic.ai and Yahoo Finance and ticker symbols. The class is not a data class,
 * so it writes its own hashCode, equals and toString over all nine fields. extractTicker
 * normalizes a URL, picks a site by the path fragment it contains, and keeps what follows that
 * fragment. The builder functions go the other way, appending a ticker to a fixed prefix.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.flat.utils.UrlUtils
import com.google.gson.annotations.SerializedName

@Entity(tableName = "InvestInstrument")
class InvestInstrument(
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
) {
    /**
     * Mixes the hashes of all nine fields with the usual 31 multiplier, the same fields equals
     * compares, so equal instruments hash alike.
     */
    override fun hashCode(): Int {
        var result = ticker.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + micCode.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + industry.hashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    /**
     * Equal only when every field matches, not just the ticker key, so two instruments with the
     * same ticker but a different weight are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestInstrument) return false

        if (ticker != other.ticker) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (micCode != other.micCode) return false
        if (image != other.image) return false
        if (category != other.category) return false
        if (industry != other.industry) return false
        if (weight != other.weight) return false

        return true
    }

    /**
     * Lists every field in constructor order.
     */
    override fun toString(): String =
        "InvestInstrument(ticker=$ticker, type=$type, url=$url, name=$name, " +
            "micCode=$micCode, image=$image, category=$category, industry=$industry, " +
            "weight=$weight)"

    companion object {
        /**
         * from url to quotes $symbol
         */
        fun extractTicker(url: String): String? {
            // Any exception, including one from normalizeUrl, turns into null, so callers get the
            // same null for unreadable and for unsupported addresses.
            return try {
                val normalizedUrl = UrlUtils.normalizeUrl(url)
                // The roic test runs first, so an address containing both fragments is read as
                // roic.
                when {
                    isRoicUrl(url) -> tickerFromRoicUrl(normalizedUrl)
                    isYahooUrl(normalizedUrl) -> tickerFromYahooUrl(normalizedUrl)
                    else -> null
                }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * substringAfter returns the whole input when the fragment is missing, so call this only
         * after isRoicUrl is true.
         */
        fun tickerFromRoicUrl(url: String): String = url.substringAfter("roic.ai/quote/")

        /**
         * Everything after the fragment is kept: "finance.yahoo.com/quote/AAPL?p=AAPL" yields
         * "AAPL?p=AAPL", and an input without the fragment comes back unchanged.
         */
        fun tickerFromYahooUrl(url: String): String = url.substringAfter("finance.yahoo.com/quote/")

        /**
         * Declared inside the companion, so instrument.roicUrl() resolves only where the
         * companion's members are in scope, such as within this class or through an import.
         */
        fun InvestInstrument.roicUrl(): String = "https://roic.ai/quote/$ticker"

        /**
         * Gives the same address as roicUrl, but from a bare symbol; the ticker is inserted as is,
         * without escaping.
         */
        fun roicUrlForTicker(ticker: String): String = "https://roic.ai/quote/$ticker"

        fun yahooUrlForTicker(ticker: String): String = "https://finance.yahoo.com/quote/$ticker"

        /**
         * Plain substring checks, so any scheme, subdomain or query containing the fragment also
         * matches.
         */
        fun isRoicUrl(url: String): Boolean = url.contains("roic.ai/quote/")

        fun isYahooUrl(url: String): Boolean = url.contains("finance.yahoo.com/quote/")
    }
}
