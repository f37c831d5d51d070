/*
 * Gson-mapped counters for a resource plus a per-reaction count map; empty() supplies an all-zero
 * default.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class ResourceStats(
    @SerializedName("reactionCount")
    val reactionCount: Int,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("reactions")
    val reactions: Map<String, Int>
) {
    companion object {
        /**
         * reactionCount is a stored field, not computed from the reactions map.
         */
        fun empty(): ResourceStats = ResourceStats(
            reactionCount = 0,
            viewCount = 0,
            commentCount = 0,
            reactions = emptyMap()
        )
    }
}
