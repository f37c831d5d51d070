/*
 * Shows the onboarding page with a paged list of top sources, linking each view event to
 * OnboardingTopSourcesPresenter. Tapping a source, the adapter asking for more items, the retry
 * button, skip and next each call one presenter method. The presenter replies through
 * OnboardingTopSourcesView: showSourceItems brings the items with their full total, and
 * showLoading marks the list as loading. Every message is shown as a toast and also reveals the
 * bad connection view, which showSourceItems and showLoading hide again. The adapter is built
 * through disposableLazy, and back presses are handled here and passed to the presenter.
 */
package com.bravebex.evry.presentation.onboarding.topsources

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.sources.SourcesAdapter
import app.ui.binding.OnboardingTopSourcesBinding
import di.getInstance
import source.state.SourceItem

class OnboardingTopSourcesFragment : BaseMoxyFragment<OnboardingTopSourcesBinding>(), OnboardingTopSourcesView {
    override fun getScreenName(): String =
        "OnboardingTopSourcesFragment"

    @InjectPresenter
    lateinit var presenter: OnboardingTopSourcesPresenter

    @ProvidePresenter
    fun providePresenter(): OnboardingTopSourcesPresenter = scope.getInstance(OnboardingTopSourcesPresenter::class)

    private val sourcesAdapter by disposableLazy {
        SourcesAdapter()
    }

    override fun createBinding(): OnboardingTopSourcesBinding {
        return OnboardingTopSourcesBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            badConnectionView.tryAgainButtonView.setOnClickListener {
                presenter.reloadSources()
            }
            sourcesAdapter.setItemClickListener(presenter::onSourceClicked)

            sourcesRecyclerView.layoutManager = LinearLayoutManager(context)
            sourcesRecyclerView.adapter = sourcesAdapter

            // The adapter decides when more items are needed; this fragment only forwards that
            // request to the presenter.
            sourcesAdapter.setRequestMoreListener { presenter.loadMoreSources() }

            skipButton.setOnClickListener {
                presenter.finishOnboarding()
            }
            nextButtonTextView.setOnClickListener {
                presenter.continueOnboarding()
            }
        }
    }

    override fun showSourceItems(items: List<SourceItem>, total: Int) {
        binding?.badConnectionView?.container?.hideView()
        // The total is set before the items, so the adapter already has the new count when the
        // list is replaced.
        sourcesAdapter.setTotalItems(total)
        sourcesAdapter.items = items
    }

    override fun showLoading() {
        binding?.badConnectionView?.container?.hideView()
        sourcesAdapter.setLoading(true)
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled here. What happens next is left entirely
        // to the presenter's emit.
        presenter.emit()
        return true
    }

    /**
     * Every message, including error toasts, also brings up the retry view through showRetryView.
     */
    override fun showToast(message: String) {
        super.showToast(message)
        showRetryView()
    }

    override fun showToastFromResource(@StringRes messageResourceId: Int) {
        super.showToastFromResource(messageResourceId)
        showRetryView()
    }

    // Shows the bad connection view so the user can retry
    private fun showRetryView() {
        binding?.badConnectionView?.container?.showView()
    }

    companion object Factory {
        fun create(): OnboardingTopSourcesFragment = OnboardingTopSourcesFragment()
    }
}
