/*
 * Maps comment operations onto calls to EvryApi, building the request body each endpoint needs and
 * returning the API's Rx types mostly unchanged. Posting a comment and posting a reply use the
 * same CommentPostData shape. They differ in the endpoint called and in whether a title is sent.
 * List results are turned into PagedDataObject, from which the repository reads both the item and
 * the total.
 */
package com.bravebex.evry.interactions.social.comments

import api.EvryApi
import com.bravebex.evry.extensions.mapToPagedDataObject
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.remote.v4.CommentEditPostData
import com.bravebex.evry.model.remote.v4.CommentPostData
import com.bravebex.evry.model.remote.v4.CommentResponseData
import com.bravebex.evry.model.remote.v4.CommentsListData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.ShareCommentData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import io.reactivex.Completable
import io.reactivex.Single
import paging.PagedDataObject

class CommentsRemoteDataSource(private val braveBexApi: EvryApi) {
    fun getCommentState(id: String): Single<ResponseData> {
        return braveBexApi.deleteComment(id = id)
    }

    fun deleteComment(id: String): Completable {
        return braveBexApi.deleteCommentVote(id = id)
    }

    fun editComment(id: String, text: String, title: String): Single<ResponseData> {
        return braveBexApi.editComment(
            id = id,
            commentEditPostData = CommentEditPostData(text, title)
        )
    }

    /**
     * Only the comment inside the response is passed on; the other fields of CommentResponseData
     * are dropped.
     */
    fun getComment(id: String): Single<Comment> {
        return braveBexApi.getCommentInfo(id = id)
            .map(CommentResponseData::comment)
    }

    fun getCommentReplies(
        id: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<PagedDataObject<CommentsListData>> {
        // The arguments are named, so the different order of limit and skip in this call has no
        // effect.
        return braveBexApi.getCommentReplies(
            id = id,
            limit = limit,
            skip = skip,
            replyLevels = replyLevels
        )
            .mapToPagedDataObject()
    }

    fun getComments(
        resourceId: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<PagedDataObject<CommentsListData>> {
        return braveBexApi.getResourceComments(
            resourceId = resourceId,
            limit = limit,
            skip = skip,
            replyLevels = replyLevels
        )
            .mapToPagedDataObject()
    }

    fun getShareResponse(commentId: String): Single<ShareResponseData> {
        return braveBexApi.shareComment(
            shareCommentData = ShareCommentData(commentId)
        )
    }

    /**
     * CommentsRepository never passes positionMs, so it stays 0; isFeatured is always sent as
     * false.
     */
    fun postComment(
        resourceId: String,
        title: String,
        text: String,
        reactionType: String?,
        isAnonymous: Boolean,
        positionMs: Long = 0
    ): Single<CommentResponseData> {
        return braveBexApi.postComment(
            resourceId = resourceId,
            anonymous = isAnonymous,
            commentPostData = CommentPostData(
                text = text,
                reactionType = reactionType,
                positionMs = positionMs,
                isFeatured = false,
                commentTitle = title
            )
        )
    }

    /**
     * The parent comment's id goes into the endpoint's resourceId argument. commentTitle is always
     * empty here. positionMs stays 0 when this is called from CommentsRepository.
     */
    fun postReply(
        id: String,
        text: String,
        reactionType: String?,
        isAnonymous: Boolean,
        positionMs: Long = 0
    ): Single<CommentResponseData> {
        return braveBexApi.postReply(
            resourceId = id,
            anonymous = isAnonymous,
            commentPostData = CommentPostData(
                text = text,
                reactionType = reactionType,
                positionMs = positionMs,
                isFeatured = false,
                commentTitle = ""
            )
        )
    }

    /**
     * type is forwarded as given, with no check on its value here.
     */
    fun addReaction(id: String, type: String): Completable {
        return braveBexApi.voteComment(
            id = id,
            type = type
        )
    }

    fun fetchCommentDetails(id: String): Single<ResponseData> {
        return braveBexApi.restoreComment(id = id)
    }
}
