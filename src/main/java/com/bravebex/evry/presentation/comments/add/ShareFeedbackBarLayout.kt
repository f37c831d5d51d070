/*
 * A bar under a feed resource that shows the resource's comment count and offers share,
 * open-comments and open-comment-input actions. Each click goes to ShareFeedbackBarPresenter,
 * which calls back into this view through ShareFeedbackBarView. The view then fires the matching
 * optional listener set by the host. The count arrives from the presenter once a resource id has
 * been passed in through setResourceId.
 */
package com.bravebex.evry.presentation.comments.add

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ShareFeedbackBarBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.flat.utils.StringUtils
import di.PresenterProvider

class ShareFeedbackBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<ShareFeedbackBarBinding>(context, attrs), ShareFeedbackBarView {
    /**
     * This must be assigned before setResourceId or any click, or Kotlin throws
     * UninitializedPropertyAccessException. createPresenter supplies an instance from the
     * injector.
     */
    lateinit var presenter: ShareFeedbackBarPresenter

    override fun getViewBinding(): ShareFeedbackBarBinding =
        ShareFeedbackBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setResourceId(resourceId: String) {
        presenter.setResourceId(resourceId)
    }

    var onShareClickedListener: (() -> Unit)? = null

    var onOpenCommentsListener: (() -> Unit)? = null

    var onOpenCommentInputListener: (() -> Unit)? = null

    override fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)
        addListeners()
    }

    /**
     * Clicks go to the presenter, not straight to the listeners. The presenter logs the
     * comment-input press before calling back into this view.
     */
    private fun addListeners() {
        withBinding {
            commentsText.setOnClickListener { presenter.onOpenCommentInput() }
            commentsLayout.setOnClickListener { presenter.onOpenComments() }
            shareMenuButton.setOnClickListener { presenter.onShareClicked() }
        }
    }

    override fun onShareClicked() {
        onShareClickedListener?.invoke()
    }

    override fun onOpenComments() {
        onOpenCommentsListener?.invoke()
    }

    override fun onOpenCommentInput() {
        onOpenCommentInputListener?.invoke()
    }

    override fun setCommentsCount(commentCount: Int) {
        withBinding {
            // A zero or negative count hides the label. A positive count is shown as formatted by
            // StringUtils.formatCount.
            if (commentCount > 0) {
                this.commentCount.showView()
                this.commentCount.text = StringUtils.formatCount(commentCount)
            } else {
                this.commentCount.hideView()
            }
        }
    }

    fun createPresenter(): ShareFeedbackBarPresenter {
        return PresenterProvider.getInstance(appInjector, ShareFeedbackBarPresenter::class)
    }
}
