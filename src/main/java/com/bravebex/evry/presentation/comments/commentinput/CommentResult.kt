/*
 * Wraps a single comment id as a result value, with equality and copy coming from the data class.
 */
package com.bravebex.evry.presentation.comments.commentinput

data class CommentResult(
    val commentId: String
)
