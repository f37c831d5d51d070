/*
 * Gson-mapped request body wrapping a single ContentMeta under the contentMeta key.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.ContentMeta
import com.google.gson.annotations.SerializedName

data class CreateResourceDataPostData(
    @SerializedName("contentMeta")
    val contentMeta: ContentMeta
)
