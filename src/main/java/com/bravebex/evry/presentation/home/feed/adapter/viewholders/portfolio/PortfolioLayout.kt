/*
 * Builds a frame layout whose content is inflated from UserPortfolioBinding, and which can get a
 * PortfolioLayoutPresenter from PresenterProvider. The layout also implements RemoteConfigFetcher,
 * so it can be handed to code that expects one.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.UserPortfolioBinding
import di.PresenterProvider
import portfolio.PortfolioLayoutPresenter
import portfolio.RemoteConfigFetcher

class PortfolioLayout(
    context: Context, attrs: AttributeSet
) : BaseMoxyFrameLayout<UserPortfolioBinding>(context, attrs), RemoteConfigFetcher {

    lateinit var presenter: PortfolioLayoutPresenter

    /**
     * Looks up the presenter by its KClass through PresenterProvider, passing appInjector. The
     * result is only returned, not stored in presenter.
     */
    fun injectPresenter(): PortfolioLayoutPresenter =
        PresenterProvider.getInstance(appInjector, PortfolioLayoutPresenter::class)

    override fun getViewBinding(): UserPortfolioBinding {
        // Passing this with attachToParent set to true adds the inflated views straight into this
        // layout, so the caller doesn't add them again.
        return UserPortfolioBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
