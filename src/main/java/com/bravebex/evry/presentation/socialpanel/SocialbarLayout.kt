/*
 * Frame layout that inflates the social panel binding into itself and sends clicks on both the
 * feedback text and the comment input button to the presenter. The presenter then calls back
 * onOpenCommentInput, which is forwarded to an optional listener set by the host. presenter is
 * lateinit and must be assigned before any click, and injectPresenter only resolves an instance
 * without assigning it.
 */
package com.bravebex.evry.presentation.socialpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.SocialDivePanelBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class SocialbarLayout(
    context: Context, attrs: AttributeSet
) : BaseMoxyFrameLayout<SocialDivePanelBinding>(context, attrs), SocialbarView {

    lateinit var presenter: SocialbarPresenter

    /**
     * When this is null, the open-input callback from the presenter is silently dropped.
     */
    var onOpenCommentInputListener: (() -> Unit)? = null

    private fun addListeners() = withBinding {
        shareFeedbackTextView.setOnClickListener { presenter.onCommentsPressed() }
        commentInputButton.setOnClickListener { presenter.onCommentsPressed() }
    }

    fun injectPresenter(): SocialbarPresenter = appInjector.getInstance(SocialbarPresenter::class)

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)
        addListeners()
    }

    override fun onOpenCommentInput() {
        onOpenCommentInputListener?.invoke()
    }

    override fun getViewBinding(): SocialDivePanelBinding {
        // Passing true attaches the inflated layout directly to this view.
        return SocialDivePanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object
}
