/*
 * Frame layout for the write-review feed card that sends its two button clicks to
 * WriteReviewFeedPresenter and tells its owner about closing through a callback set from outside.
 */
package com.bravebex.evry.presentation.home.feed.view.writereview

import android.content.Context
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import databinding.WriteReviewFeedBinding
import di.getInstance

class WriteReviewFeedLayout(context: Context) : BaseMoxyFrameLayout<WriteReviewFeedBinding>(context), WriteReviewFeedView {

    /**
     * Must be assigned before either button is clicked, because Kotlin throws
     * UninitializedPropertyAccessException when a lateinit property is read before it is set.
     */
    lateinit var presenter: WriteReviewFeedPresenter
    var onReviewCloseClickListener: (() -> Unit)? = null

    private fun addListeners() = withBinding {
        writeReviewButton.setOnClickListener { presenter.openWriteReview() }
        closeButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun initLayout() {
        super.initLayout()

        addListeners()
    }

    /**
     * The presenter calls this once the review-closed setting is saved; if no listener was set,
     * nothing happens.
     */
    override fun closeReview() {
        onReviewCloseClickListener?.invoke()
    }

    override fun getViewBinding() = WriteReviewFeedBinding.inflate(LayoutInflater.from(context), this, true)

    fun createPresenter(): WriteReviewFeedPresenter = appInjector.getInstance(WriteReviewFeedPresenter::class)
}
