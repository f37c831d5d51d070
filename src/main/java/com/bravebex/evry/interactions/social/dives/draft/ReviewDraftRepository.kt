/*
 * Forwards saving, reading and deleting review drafts, keyed by resource id, to the local data
 * source unchanged; it holds no remote source.
 */
package com.bravebex.evry.interactions.social.dives.draft

import com.bravebex.evry.model.data.comments.ReviewDraft
import io.reactivex.Completable
import io.reactivex.Single

class ReviewDraftRepository(
    private val localDataSource: ReviewDraftLocalDataSource
) {
    fun saveReviewDraft(reviewDraft: ReviewDraft): Completable =
        localDataSource.insertReviewDraft(reviewDraft)

    fun getDraft(resourceId: String): Single<ReviewDraft> = localDataSource.getReviewDraft(resourceId)

    fun deleteDraft(resourceId: String): Completable = localDataSource.deleteReviewDraft(resourceId)

}
