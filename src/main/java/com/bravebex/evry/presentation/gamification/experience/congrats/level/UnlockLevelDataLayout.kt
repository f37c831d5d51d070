/*
 * Provides a frame layout that shows level-unlock data through a Moxy presenter. The claim button
 * forwards to the presenter. The close button and the presenter's onClose callback both invoke
 * onCloseListener, and setLevel passes the level on to the presenter.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import databinding.UnlockLevelDataBinding
import di.getInstance

class UnlockLevelDataLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<UnlockLevelDataBinding>(context, attrs), UnlockLevelDataView {
    @InjectPresenter
    lateinit var presenter: UnlockLevelDataPresenter

    /**
     * The owner assigns this callback; while it is null, closing does nothing.
     */
    var onCloseListener: (() -> Unit)? = null

    @ProvidePresenter
    fun injectPresenter(): UnlockLevelDataPresenter {
        return appInjector.getInstance(UnlockLevelDataPresenter::class)
    }

    override fun getViewBinding() =
        UnlockLevelDataBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initLayout() {
        super.initLayout()
        withBinding {
            // The empty listener consumes taps on the layout so they do not reach views beneath
            // it.
            setOnClickListener {}
            closeButton.setOnClickListener { onCloseListener?.invoke() }
            claimButton.setOnClickListener { presenter.claimReward() }
        }
    }

    override fun onClose() {
        onCloseListener?.invoke()
    }

    /**
     * This relies on the presenter already being injected; if it is not, the lateinit property
     * throws.
     */
    fun setLevel(level: Int) {
        presenter.loadLevel(level)
    }
}
