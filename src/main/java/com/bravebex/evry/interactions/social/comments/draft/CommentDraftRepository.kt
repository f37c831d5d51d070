/*
 * Forwards draft insert, delete and lookup calls unchanged to the local data source, with no
 * caching or remote source in between.
 */
package com.bravebex.evry.interactions.social.comments.draft

import com.bravebex.evry.model.data.comments.CommentDraft

class CommentDraftRepository(private val commentDraftLocalDataSource: CommentDraftLocalDataSource) {

    fun insertCommentDraft(commentDraft: CommentDraft) = commentDraftLocalDataSource.insertCommentDraft(commentDraft)
    fun deleteCommentDraft(resourceId: String) = commentDraftLocalDataSource.deleteCommentDraft(resourceId)
    fun getCommentDraft(id: String) = commentDraftLocalDataSource.getCommentDraft(id)
}
