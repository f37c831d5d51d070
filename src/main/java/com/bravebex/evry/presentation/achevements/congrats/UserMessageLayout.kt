/*
 * Shows one user message as a card inside a frame layout and hides it with a slide animation,
 * driven by UserMessagePresenter from appInjector. The host must call startObserving and
 * stopObserving to start and stop the presenter's subscriptions. A shown card fades in; for an
 * open-app message, the checkbox is reset and the buttons send the message url and the checkbox
 * state to the presenter. When the slide-out ends, the card is gone and the presenter is told
 * through onMessageHidden, so it can load the next message.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.anim.HideAnimator
import app.ui.binding.UserMessageBinding
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class UserMessageLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<UserMessageBinding>(context, attrs), UserMessageView {
    @InjectPresenter lateinit var presenter: UserMessagePresenter

    private val animator = HideAnimator()

    override fun showUserMessage(userMessageData: UserMessage) {
        withBinding {
            cardView.isVisible = true
            // Setting alpha and translationY to 0 starts each show from the resting position, and
            // then the card fades to full opacity.
            cardView.alpha = 0f
            cardView.translationY = 0f
            cardView.animate().alpha(1f).start()
            if (userMessageData is UserMessage.OpenAppData) {
                openAppLayout.containerLayout.showView()
                openAppLayout.apply {
                    // Unchecked on every show, so a choice made on an earlier message doesn't
                    // carry over.
                    rememberCheckBox.isChecked = false
                    closeImageView.setOnClickListener { presenter.onCloseClicked() }
                    positiveButtonTextView.setOnClickListener {
                        presenter.onOpenAppPositiveClicked(
                            userMessageData.url,
                            rememberCheckBox.isChecked
                        )
                    }
                    negativeButtonTextView.setOnClickListener {
                        presenter.onOpenAppNegativeClicked(
                            userMessageData.url,
                            rememberCheckBox.isChecked
                        )
                    }
                }
            }
        }
    }

    fun startObserving() = presenter.start()

    fun stopObserving() = presenter.stop()

    override fun hideUserMessage() {
        withBinding {
            // onMessageHidden runs only in the end action, so the presenter clears its current
            // message after the animation has finished.
            animator.slideOut(cardView, hideDirection = 2, endAction = {
                cardView.isGone = true
                presenter.onMessageHidden()
            })
        }
    }

    override fun releaseView() {
        super.releaseView()
        // This hides the card at once, without animation, and doesn't call onMessageHidden.
        binding?.cardView?.isGone = true
    }

    @ProvidePresenter
    fun providePresenter() = appInjector.getInstance(UserMessagePresenter::class)

    override fun getViewBinding() = UserMessageBinding.inflate(LayoutInflater.from(context), this, true)
}
