/*
 * Request body that posts a Firebase push token together with a build type string.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class FirebaseTokenPostData(
        @SerializedName("token") private val token: String,
        @SerializedName("buildType") private val buildType: String
)
