/*
 * Stamps a review draft with the current time and hands saving, loading and deleting to the draft
 * repository, keyed by resource id.
 */
package com.bravebex.evry.interactions.social.dives.draft

import com.bravebex.evry.model.data.comments.ReviewDraft as CommentDraft
import io.reactivex.Completable
import io.reactivex.Single

class ReviewDraftInteractor(
    private val reviewDraftRepository: ReviewDraftRepository
) {
    fun createOrUpdateReviewDraft(
        resourceId: String,
        title: String,
        text: String
    ): Completable {
        // The timestamp is read when this method is called, not when the Completable is
        // subscribed, because Single.just takes an already built value.
        return Single.just(CommentDraft(resourceId, title, text, System.currentTimeMillis()))
            .flatMapCompletable { reviewDraftRepository.saveReviewDraft(it) }
    }

    fun getReviewDraft(resourceId: String): Single<CommentDraft> {
        return reviewDraftRepository.getDraft(resourceId)
    }

    fun deleteReviewDraft(resourceId: String): Completable {
        return reviewDraftRepository.deleteDraft(resourceId)
    }
}
