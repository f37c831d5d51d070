/*
 * Reads and writes cached comment history through the DAO. replaceAllComments clears and inserts
 * in one transaction so both take effect together, while insertComments appends without clearing.
 */
package com.bravebex.evry.interactions.social.comments.history

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.CommentsHistory

class CommentsHistoryLocalDataSource(private val database: BraveBexDatabase) {
    private val dao = database.commentsHistoryDao()

    fun replaceAllComments(comments: List<CommentsHistory>) {
        database.runInTransaction {
            dao.clearCommentsHistory()
            dao.insertAllEntities(comments)
        }
    }
    fun insertComments(comments: List<CommentsHistory>) = dao.insertAllEntities(comments)
    fun deleteCommentsHistory() = dao.clearCommentsHistory()
    fun getCommentsHistory() = dao.getCommentsHistory()
}
