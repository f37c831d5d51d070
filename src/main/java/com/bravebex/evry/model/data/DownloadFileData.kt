/*
 * Gson-mapped download request: the file URL, a user agent string and the target filename.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class DownloadFileData(
    @SerializedName("url")
    val url: String,
    @SerializedName("userAgent")
    val userAgent: String,
    @SerializedName("filename")
    val filename: String
)
