/*
 * Gson model of a page of dives, each with its resource, alongside a map that looks up resources
 * by id string.
 */
package com.bravebex.evry.model.remote.v4

import app.feed.Resource
import com.google.gson.annotations.SerializedName

data class DivesHistoryResponseData(
        @SerializedName("dives") val divesWithResources: List<DiveWithResourceData>,
        @SerializedName("resourcesById") val resourcesById: Map<String, Resource>
)
