/*
 * Holds a user id, a page url and title, its meta tags and a numeric publication time, each under
 * a JSON key of the same name.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName

data class StopWatchPostData(
    @SerializedName("uid")
    val uid: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("metaTags")
    val metaTags: List<String>,

    @SerializedName("pubDate")
    val pubDate: Long)
