/*
 * Deletes the review drafts for one resource id through the data source's DAO; set source and
 * resourceId before invoking.
 */
package com.bravebex.evry.interactions.social.dives.draft

internal class DeleteReviewDraftAction : () -> Unit {
    internal lateinit var source: ReviewDraftLocalDataSource
    internal lateinit var resourceId: String
    override fun invoke() {
        source.reviewDraftDao.deleteReviewDraftsByResource(resourceId)
    }
}
