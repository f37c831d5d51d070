/*
 * Stores comment drafts through the database's comment draft DAO. Insert and delete are wrapped
 * with fromCallable2 to return Completables, and the lookup returns the DAO's query as a Single.
 */
package com.bravebex.evry.interactions.social.comments.draft

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.comments.CommentDraft
import io.reactivex.Completable
import io.reactivex.Single

class CommentDraftLocalDataSource(database: BraveBexDatabase) {
    private val dao = database.commentDraftDao()

    fun insertCommentDraft(commentDraft: CommentDraft): Completable =
        fromCallable2 { dao.insertEntity(commentDraft) }
    fun deleteCommentDraft(resourceId: String): Completable = fromCallable2 { dao.deleteCommentDraft(resourceId) }
    fun getCommentDraft(resourceId: String): Single<CommentDraft> = dao.getCommentDraft(resourceId) as Single<CommentDraft>
}
