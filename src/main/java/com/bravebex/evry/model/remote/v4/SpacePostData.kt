/*
 * Gson request body that identifies a space by its tag alone.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class SpacePostData(
    @SerializedName("tag")
    val tag: String
)
