/*
 * Gson request body that carries a single float trust level for verification.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class VerificationInfoPostData(
    @SerializedName("trustLevel")
    val trustLevel: Float
)
