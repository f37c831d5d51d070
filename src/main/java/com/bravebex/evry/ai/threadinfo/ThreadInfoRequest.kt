/*
 * Gson-mapped request body for the get-or-create thread-info call; locale and buildType are
 * required, while the resource fields and magicChatThreadId may be null.
 */
package com.bravebex.evry.ai.threadinfo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ThreadInfoRequest(
    @SerializedName("locale")
    val locale: String,
    @SerializedName("resourceId")
    val resourceId: String?,
    @SerializedName("resourceUrl")
    val resourceUrl: String?,
    @SerializedName("resourceTitle")
    val resourceTitle: String?,
    @SerializedName("resourceImage")
    val resourceImage: String?,
    @SerializedName("magicChatThreadId")
    val magicChatThreadId: String?,
    @SerializedName("buildType")
    val buildType: String,
)
