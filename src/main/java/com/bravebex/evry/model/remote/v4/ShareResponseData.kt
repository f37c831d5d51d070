/*
 * Gson-mapped share response; only url is public, while the success flag and id stay private to
 * the class.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ShareResponseData(@SerializedName("success")
                             private val success: Boolean,

        @SerializedName("id")
                             private val id: String,

        @SerializedName("url")
                             val url: String)
