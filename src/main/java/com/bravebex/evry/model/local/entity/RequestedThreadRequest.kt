/*
 * Pairs a thread id with a build type for Gson JSON mapping; @Keep preserves the class under code
 * shrinking.
 */
package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RequestedThreadRequest(

    @SerializedName("threadId")
    val threadId: String,

    @SerializedName("buildType")
    val buildType: String
)
