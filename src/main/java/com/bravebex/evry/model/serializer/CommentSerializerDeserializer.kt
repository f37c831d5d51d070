/*
 * Converts a Comment to and from JSON and adjusts its score by the current user's own vote.
 * Reading subtracts one for an upvote and adds one for a downvote; writing reverses this, so
 * reading and then writing a comment gives back the score that was stored. Both directions use a
 * new Gson instead of the passed context, so this adapter does not run on itself.
 */
package com.bravebex.evry.model.serializer

import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CommentSerializerDeserializer : JsonDeserializer<Comment>, JsonSerializer<Comment> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Comment {
        var comment = Gson().fromJson(json, Comment::class.java)
        // Example: a stored score of 10 becomes 9 with an upvote and 11 with a downvote; with no
        // vote or null socialData it stays 10.
        when (comment.socialData?.myVote) {
            "upvote" -> {
                comment = comment.copy(score = comment.score - 1)
            }

            "downvote" -> {
                comment = comment.copy(score = comment.score + 1)
            }
        }

        return comment
    }

    override fun serialize(
        src: Comment,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val gson = Gson()
        // This is the inverse of deserialize: a score of 9 with an upvote is written as 10.
        val newSrc = when (src.socialData?.myVote) {
            "upvote" -> {
                src.copy(score = src.score + 1)
            }

            "downvote" -> {
                src.copy(score = src.score - 1)
            }

            else -> src
        }
        return gson.toJsonTree(newSrc, typeOfSrc)
    }
}
