/*
 * Coordinates comment actions on top of CommentsRepository and adds optimistic local copies for
 * edits and new posts. editComment and postComment return an Observable that first emits a locally
 * built Comment, then one more Comment that reflects the server outcome. Errors in those two flows
 * become a failed copy instead of an error signal. A successful post or reply is emitted only
 * after the comments count is incremented through ResourcesInteractor. The other methods pass
 * straight through to the repository.
 */
package com.bravebex.evry.interactions.social.comments

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.comments.CommentSocialData
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.model.remote.v4.CommentResponseData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class CommentsInteractor(
    private val commentsRepository: CommentsRepository,
    private val resourcesInteractor: ResourcesInteractor,
    private val schedulers: SchedulerProvider
) {
    fun hideComment(id: String): Completable {
        return commentsRepository.hideComment(id)
    }

    fun deleteComment(id: String): Completable {
        return commentsRepository.deleteComment(id)
    }

    /**
     * Emits exactly two items: the edited copy with status 1, then status 0 on success or 6 on
     * failure. The ResponseData body is never read, so any success emission yields status 0. All
     * other fields of the original comment are kept in every copy.
     */
    fun editComment(comment: Comment, text: String, title: String): Observable<Comment> {
        // Emit the locally edited copy first, then the outcome of the request
        val loadingComment = Observable.just(comment.copy(text = text, status = 1, commentTitle = title))
        val editedComment = commentsRepository.editComment(comment.id, text, title)
            .map { comment.copy(text = text, status = 0, commentTitle = title) }
            .onErrorReturn { comment.copy(text = text, status = 6, commentTitle = title) }
            .toObservable()
        return Observable.concat(loadingComment, editedComment)
    }

    /**
     * Only the share URL from the response is used; the second element of the pair is always an
     * empty string.
     */
    fun generateShareReviewString(commentId: String): Single<Pair<String, String>> {
        return getShareResponse(commentId).map { response -> response.url to "" }
    }

    fun getComment(id: String): Single<Comment> {
        return commentsRepository.getComment(id)
    }

    fun getShareResponse(commentId: String): Single<ShareResponseData> {
        return commentsRepository.getShareResponse(commentId)
    }

    fun getCommentReplies(
        id: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<CommentsList> {
        return commentsRepository.getCommentReplies(
            id = id,
            skip = skip,
            limit = limit,
            replyLevels = replyLevels
        )
    }

    fun getComments(
        resourceId: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<CommentsList> {
        return commentsRepository.getComments(
            resourceId = resourceId,
            skip = skip,
            limit = limit,
            replyLevels = replyLevels
        )
    }

    /**
     * Emits the pending copy with status 1, then either the server's comment or a failed copy with
     * status 2. A blank localId gets a fresh random UUID. A non-empty localId is reused, so
     * calling again with the same localId builds copies with the same id.
     */
    fun postComment(
        resourceId: String,
        parentId: String,
        user: User,
        title: String,
        text: String,
        reactionType: String?,
        localId: String,
        isAnonymous: Boolean
    ): Observable<Comment> {
        val id = if (localId.isEmpty()) {
            UUID.randomUUID().toString()
        } else {
            localId
        }
        // Creation time in whole seconds; for example, 12_345 ms gives 12 because integer division
        // drops the remainder.
        val date = System.currentTimeMillis() / 1000

        // Pending copy shown until the server answers
        val pendingComment = Comment(
            id,
            text,
            parentId,
            reactionType,
            user,
            false,
            date,
            0,
            0,
            ArrayList(),
            1,
            0,
            isAnonymous,
            true,
            CommentSocialData(null),
            id, title, false
        )
        // Any error ends in the failed copy, which keeps the typed title. This includes a failed
        // count increment after the server accepted the post.
        return Observable.concat(
            Observable.just(pendingComment),
            postComment(
                resourceId, parentId, title, text, reactionType, isAnonymous
            )
                .map { (status, _, message, comment) ->
                    if (!status && comment == null) {
                        // A response with status false and no comment becomes an error here, and
                        // onErrorReturnItem below turns that error into the failed copy. A status
                        // of false with a comment present still emits that comment.
                        throw IllegalStateException(message ?: "Unknown server error")
                    }
                    // If status is true and comment is null, map returns null, which RxJava 2
                    // reports as an error, so that case also ends in the failed copy. Otherwise
                    // the server comment gets localId set to id, which it then shares with the
                    // pending copy.
                    comment?.copy(
                        localId = id
                    )
                }
                .onErrorReturnItem(
                    Comment(
                        id,
                        text,
                        parentId,
                        reactionType,
                        user,
                        false,
                        date,
                        0,
                        0,
                        ArrayList(),
                        2,
                        0,
                        isAnonymous,
                        true,
                        CommentSocialData(null),
                        id, title, false
                    )
                )
                .toObservable()
        )
    }

    /**
     * An empty parentId posts a top-level comment with the title; otherwise a reply to parentId is
     * posted and title is not sent. Both paths then increment the count for resourceId, and the
     * response is emitted only after that Completable completes.
     */
    private fun postComment(
        resourceId: String,
        parentId: String,
        title: String,
        text: String,
        reactionType: String?,
        isAnonymous: Boolean
    ): Single<CommentResponseData> {
        return if (parentId.isEmpty()) {
            commentsRepository.postComment(resourceId, title, text, reactionType, isAnonymous)
        } else {
            commentsRepository.postReply(parentId, text, reactionType, isAnonymous)
        }
            .flatMap { response ->
                resourcesInteractor.incrementCommentsCount(resourceId)
                    .toSingle { response }
            }
    }

    fun addReaction(id: String, type: String): Completable {
        return commentsRepository.addReaction(id, type)
    }

    fun removeReaction(id: String): Completable {
        return commentsRepository.removeReaction(id)
    }
}
