/*
 * Gson-mapped author record: a name plus an avatar image URL.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class ArticleAuthor(
    @SerializedName("name")
    val name: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String
)
