/*
 * Gson-mapped post body describing a resource to create. It carries a title, a preview URL, an
 * optional author and URL, a type string with nested type data, and a list of alias URLs.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResourcePostData(

    @SerializedName("title")
    private val title: String,

    @SerializedName("previewUrl")
    private val previewUrl: String,

    @SerializedName("author")
    private val author: String?,

    @SerializedName("url")
    private val url: String?,

    @SerializedName("type")
    private val type: String,

    @SerializedName("typeData")
    private val typeData: CreateResourceDataPostData,

    @SerializedName("aliasUrls")
    private val aliasUrls: List<String>
)
