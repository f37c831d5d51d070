/*
 * Wraps the review draft DAO obtained from the database and exposes its insert, lookup and delete
 * as Rx types. Insert and delete are wrapped by fromCallable2 into Completables, while the lookup
 * returns the DAO's Single directly.
 */
package com.bravebex.evry.interactions.social.dives.draft

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.comments.ReviewDraft
import io.reactivex.Completable
import io.reactivex.Single

class ReviewDraftLocalDataSource(
    database: BraveBexDatabase
) {
    internal val reviewDraftDao = database.reviewDraftDao()

    fun insertReviewDraft(reviewDraft: ReviewDraft): Completable =
        fromCallable2 {
            reviewDraftDao.insertEntity(reviewDraft)
        }

    fun getReviewDraft(resourceId: String): Single<ReviewDraft> = reviewDraftDao.getReviewDraft(resourceId)

    fun deleteReviewDraft(resourceId: String): Completable =
        fromCallable2(DeleteReviewDraftAction().also {
            it.source = this
            it.resourceId = resourceId
        })
}
