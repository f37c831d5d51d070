/*
 * Gson model linking one dive, held as a Comment, to its resource id and to that resource, which
 * may be absent.
 */
package com.bravebex.evry.model.remote.v4

import app.feed.Resource
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class DiveWithResourceData(
        @SerializedName("dive") val dive: Comment,
        @SerializedName("resourceId") val resourceId: String,
        @SerializedName("resource") val resource: Resource?
)
