/*
 * Describes each web search engine as a singleton holding its home and suggestion hosts, its
 * title, icon and description resources, and format templates for web, image and video searches.
 * Each template has one %s slot for the query, and the filled template is placed after homeUrl to
 * form the full address. fromId maps a stored type string back to its singleton, so each engine's
 * type acts as a persistent key. Every engine overrides hashCode and toString with fixed values.
 */
package com.bravebex.evry.presentation.search2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * descriptionResId defaults to 0 when an engine passes none, as GoogleEngine, BingEngine and
 * DuckDuckGoEngine do. type must stay unique across engines, or fromId returns whichever branch
 * matches first.
 */
sealed class SearchEngine(
    val type: String,
    val homeUrl: String,
    val suggestionUrl: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val searchParams: String,
    val imageParams: String,
    val videoParams: String,
    @StringRes val descriptionResId: Int = 0
) {
    // Home URL followed by the search path with an empty query
    val homePageUrl: String
        get() {
            val baseUrl = homeUrl
            // Fills the %s slot with an empty string. For GoogleEngine, homeUrl is followed by
            // "search?q=", which is a search path with no terms.
            val params = String.format(searchParams, "")
            return "$baseUrl$params"
        }

    /**
     * Uses the same URLs and description as BravebexEngine. Only type, title and icon differ.
     */
    @Suppress("SpellCheckingInspection")
    object AiSearchEngine : SearchEngine(
        "aisearch",
        "https://www.google.com/",
        "https://suggestqueries.google.com/",
        StringResourceIds.flat_bravebex_search_title,
        DrawableResources.ic_ai_browser_logo,
        "search?q=%s",
        "search?q=%s&source=lnms&tbm=isch",
        "search?q=%s&source=lmns&tbm=vid",
        StringResourceIds.flat_light_speed_search_description
    ) {
        /**
         * A constant hash, unlike the default identity hash of an object, gives the same value on
         * every run.
         */
        override fun hashCode(): Int = 299494900

        override fun toString(): String = "AiSearch"
    }

    /**
     * Uses the same hosts and templates as GoogleEngine and differs only in type, title, icon and
     * description resource.
     */
    @Suppress("SpellCheckingInspection")
    object BravebexEngine : SearchEngine(
        "bravebex",
        "https://www.google.com/",
        "https://suggestqueries.google.com/",
        StringResourceIds.flat_light_speed_search_title,
        DrawableResources.ic_bravebex_search,
        "search?q=%s",
        "search?q=%s&source=lnms&tbm=isch",
        "search?q=%s&source=lmns&tbm=vid",
        StringResourceIds.flat_light_speed_search_description
    ) {
        override fun hashCode(): Int = -1088971001

        override fun toString(): String = "Bravebex"
    }

    @Suppress("SpellCheckingInspection")
    object GoogleEngine : SearchEngine(
        "google",
        "https://www.google.com/",
        "https://suggestqueries.google.com/",
        StringResourceIds.flat_search_engine_google,
        DrawableResources.ic_google_search,
        "search?q=%s",
        "search?q=%s&source=lnms&tbm=isch",
        "search?q=%s&source=lmns&tbm=vid"
    ) {
        override fun hashCode(): Int = -44999363

        override fun toString(): String = "Google"
    }

    /**
     * Uses its own suggestion host, and its image and video searches change the path rather than
     * adding query flags.
     */
    object BingEngine : SearchEngine(
        "bing",
        "https://www.bing.com/",
        "https://api.bing.com/",
        StringResourceIds.flat_search_engine_bing,
        DrawableResources.ic_bing,
        "search?q=%s",
        "images/search?q=%s",
        "videos/search?q=%s"
    ) {
        override fun hashCode(): Int = -567798716

        override fun toString(): String = "Bing"
    }

    /**
     * The templates start with "?", so the query is attached straight to the site root. The image
     * and video variants add only the iax and ia flags.
     */
    object DuckDuckGoEngine : SearchEngine(
        "duckduckgo",
        "https://duckduckgo.com/",
        "https://duckduckgo.com/",
        StringResourceIds.flat_search_engine_duck_go,
        DrawableResources.ic_duckduckgo,
        "?q=%s",
        "?q=%s&iax=images&ia=images",
        "?q=%s&iax=videos&ia=videos"
    ) {
        override fun hashCode(): Int = 1565379230

        override fun toString(): String = "DuckDuckGo"
    }

    companion object {
        /**
         * An unknown or empty id falls back to GoogleEngine, so a stale stored value still returns
         * a usable engine. For example, "yahoo" matches no type and yields GoogleEngine.
         */
        fun fromId(id: String): SearchEngine {
            return when (id) {
                GoogleEngine.type -> GoogleEngine
                BravebexEngine.type -> BravebexEngine
                DuckDuckGoEngine.type -> DuckDuckGoEngine
                BingEngine.type -> BingEngine
                AiSearchEngine.type -> AiSearchEngine
                else -> GoogleEngine
            }
        }
    }
}
