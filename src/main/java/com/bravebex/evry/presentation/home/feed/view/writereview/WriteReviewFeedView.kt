package com.bravebex.evry.presentation.home.feed.view.writereview

import com.arellomobile.mvp.MvpView

/**
 * The write-review item in the feed.
 */
interface WriteReviewFeedView : MvpView {
    fun closeReview()
}
