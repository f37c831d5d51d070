/*
 * A web manifest model that keeps only its list of icons.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

import com.google.gson.annotations.SerializedName

data class WebManifest(
    @SerializedName("icons") val icons: List<WebIcon>
)
