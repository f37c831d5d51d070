/*
 * Saves, reads and removes one comment draft per resource ID by passing each call through the
 * repository to the local data source, returning Rx types.
 */
package com.bravebex.evry.interactions.social.comments.draft

import com.bravebex.evry.model.data.comments.CommentDraft
import io.reactivex.Completable
import io.reactivex.Single

class CommentDraftInteractor(private val commentDraftRepository: CommentDraftRepository) {
    fun createOrUpdateCommentDraft(
        resourceId: String, title: String, text: String,
        replyCommentId: String, replyCommentText: String, replyUserId: String,
        replyUserName: String, reactionType: String, isAnonymous: Boolean
    ): Completable {
        // Single.just builds the draft as soon as this method runs, so the timestamp is the time
        // of the call, not of subscription; the constructor takes the fields in a different order
        // than this method does.
        return Single.just(CommentDraft(
            resourceId, title, text,
            isAnonymous, reactionType,
            replyCommentId, replyCommentText,
            replyUserId, replyUserName,
            System.currentTimeMillis()))
            .flatMapCompletable { commentDraftRepository.insertCommentDraft(it) }

    }
    fun deleteCommentDraft(resourceId: String): Completable = commentDraftRepository.deleteCommentDraft(resourceId)
    fun getCommentDraft(resourceId: String): Single<CommentDraft> = commentDraftRepository.getCommentDraft(resourceId)
}
