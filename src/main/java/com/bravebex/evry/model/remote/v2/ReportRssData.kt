/*
 * Pairs a page URL with the list of RSS items that go with it.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName
import app.rss.RssItem

data class ReportRssData(
        @SerializedName("commentId")
        val pageUrl: String,

        @SerializedName("rssList")
        val rssList: List<RssItem>)
