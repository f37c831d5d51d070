/*
 * One icon entry from a web manifest, with each field mapped by its JSON name.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

import com.google.gson.annotations.SerializedName

data class WebIcon(
    @SerializedName("src") val src: String,
    @SerializedName("sizes") val sizes: String,
    @SerializedName("type") val type: String
)
