/*
 * Pairs a domain with an icon URL, both read by Gson from keys of the same name.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class SocialNetworkIcon(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("url")
    val url: String
)
