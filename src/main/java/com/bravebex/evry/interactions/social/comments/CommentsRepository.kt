/*
 * Sits between CommentsInteractor and CommentsRemoteDataSource and forwards most calls unchanged.
 * Paged lists are converted from the remote CommentsListData shape into the local CommentsList
 * entity. Some ResponseData results are reduced to a Completable through toResponseCompletable. No
 * cache or local store is kept, so every call reaches the remote source.
 */
package com.bravebex.evry.interactions.social.comments

import androidx.collection.ArrayMap
import com.bravebex.evry.extensions.toResponseCompletable
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.model.remote.v4.CommentResponseData
import com.bravebex.evry.model.remote.v4.CommentsListData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import io.reactivex.Completable
import io.reactivex.Single
import paging.PagedDataObject

class CommentsRepository(private val remoteDataSource: CommentsRemoteDataSource) {

    /**
     * Builds a CommentsList from one page: total comes from the paging wrapper, and the ids and
     * comments come from its item. A missing item throws, and because this runs inside map, the
     * returned Single fails. For example, an item with three commentsById entries and a null
     * parentId gives a three-entry ArrayMap and an empty parentId.
     */
    private fun toCommentsList(value: PagedDataObject<CommentsListData>): CommentsList {
        val item: CommentsListData = value.item
            ?: throw IllegalStateException("Received result without item")
        // Entries are copied one by one into an androidx ArrayMap. The source is a map, so its
        // keys are unique and no entry overwrites another.
        val commentsMap: ArrayMap<String, Comment> = ArrayMap()
        item.commentsById.entries.forEach { entry ->
            commentsMap[entry.key] = entry.value
        }

        return CommentsList(
            firstLevelIds = item.firstLevelIds,
            total = value.total,
            commentsById = commentsMap,
            parentId = item.parentId ?: ""
        )
    }

    fun hideComment(id: String): Completable {
        return remoteDataSource.getCommentState(id)
            .toResponseCompletable()
    }

    fun deleteComment(id: String): Completable {
        return remoteDataSource.deleteComment(id)
    }

    /**
     * Returns the raw ResponseData. CommentsInteractor counts any success emission as a completed
     * edit without reading its contents.
     */
    fun editComment(id: String, text: String, title: String): Single<ResponseData> {
        return remoteDataSource.editComment(id, text, title)
    }

    fun getComment(id: String): Single<Comment> {
        return remoteDataSource.getComment(id)
    }

    fun getCommentReplies(
        id: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<CommentsList> {
        // Both list methods share toCommentsList, so replies and top-level comments come back in
        // the same CommentsList shape.
        return remoteDataSource.getCommentReplies(id, skip, limit, replyLevels)
            .map { value -> toCommentsList(value) }
    }

    fun getComments(
        resourceId: String,
        skip: Int,
        limit: Int,
        replyLevels: Int
    ): Single<CommentsList> {
        return remoteDataSource.getComments(resourceId, skip, limit, replyLevels)
            .map { value -> toCommentsList(value) }
    }

    fun getShareResponse(commentId: String): Single<ShareResponseData> {
        return remoteDataSource.getShareResponse(commentId)
    }

    fun postComment(
        resourceId: String,
        title: String,
        text: String,
        reactionType: String?,
        isAnonymous: Boolean
    ): Single<CommentResponseData> {
        return remoteDataSource.postComment(
            resourceId, title, text, reactionType, isAnonymous
        )
    }

    fun postReply(
        id: String,
        text: String,
        reactionType: String?,
        isAnonymous: Boolean
    ): Single<CommentResponseData> {
        return remoteDataSource.postReply(
            id, text, reactionType, isAnonymous
        )
    }

    fun addReaction(id: String, type: String): Completable {
        return remoteDataSource.addReaction(id, type)
    }

    fun removeReaction(id: String): Completable {
        return remoteDataSource.fetchCommentDetails(id)
            .toResponseCompletable()
    }
}
