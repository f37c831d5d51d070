/*
 * Pairs styled comment text with an ellipsizeIndex that is 0 unless given.
 */
package com.bravebex.evry.model.data.comments

import android.text.Spannable

import com.google.gson.annotations.SerializedName

data class CommentMessage(
    @SerializedName("spannableMessage")
    val spannableMessage: Spannable,
    @SerializedName("ellipsizeIndex")
    val ellipsizeIndex: Int = 0
)
