/*
 * Full-screen host for the AI platforms list. It shows items in a four-column grid with a
 * bad-connection panel that has a retry button, and it sends back presses, retries and item taps
 * to AiPlatformsPresenter. The presenter drives the screen through AiPlatformsView2: showLoading
 * first, then either setItems or a toast on failure. After a toast, the panel appears only if the
 * adapter holds no data.
 */
package com.bravebex.evry.presentation.sources.ai.platforms.fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.AiPlatformsBinding
import aiplatform.AiPlatformItem
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsAdapter
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsView2
import di.getInstance

class AiPlatformsFragment : BaseMoxyFragment<AiPlatformsBinding>(), AiPlatformsView2 {
    /**
     * Built on first access, which happens in onViewCreated when the click listener is attached.
     */
    private val adapter by disposableLazy {
        AiPlatformsAdapter()
    }

    @InjectPresenter
    lateinit var presenter: AiPlatformsPresenter

    @ProvidePresenter
    fun createPresenter(): AiPlatformsPresenter {
        // The presenter comes from the activity injector and has compact mode turned off before it
        // is handed to this view. AiPlatformsLayout turns it on instead.
        return getActivityInjector().getInstance(AiPlatformsPresenter::class).apply {
            setCompact(false)
        }
    }

    override fun getScreenName() = "AiPlatformsFragment"

    /**
     * Back is handed to presenter.onBackPressed() and always reported as consumed, so the back arrow and
     * system back behave the same.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun createBinding(): AiPlatformsBinding =
        AiPlatformsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleText.setText(StringResourceIds.flat_ai_platforms_title)
            backImage.setOnClickListener {
                presenter.onBackPressed()
            }
            // The retry button only asks the presenter to refresh. The panel stays visible until
            // showLoading or setItems hides it.
            badConnection.tryAgainButtonView.setOnClickListener {
                presenter.refresh()
            }
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            // Bound reference to the injected presenter. The lateinit presenter must already be
            // set at this point, or access throws.
            adapter.setOnItemClickListener(presenter::addToHome)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Failure handling after a toast. It stops the adapter's loading state and shows the
     * bad-connection panel only when no data is shown. If a list is already shown, it stays in
     * place and only the toast appears.
     */
    private fun updateEmptyState() {
        adapter.isLoading = false
        if (adapter.dataCount == 0) {
            binding?.badConnection?.container?.showView()
        }
    }

    /**
     * Hides the error panel first, so new results replace a previous failure.
     */
    override fun setItems(items: List<AiPlatformItem>) {
        binding?.badConnection?.container?.hideView()
        adapter.items = items
    }

    /**
     * Hides the panel and lets the adapter show its loading state until setItems or a toast
     * arrives.
     */
    override fun showLoading() {
        binding?.badConnection?.container?.hideView()
        adapter.isLoading = true
    }

    /**
     * On this screen, a toast from the presenter marks a failed load, so the empty state is
     * updated after it.
     */
    override fun showToast(message: String) {
        super.showToast(message)
        updateEmptyState()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        updateEmptyState()
    }

    companion object {
        fun newInstance(): AiPlatformsFragment {
            return AiPlatformsFragment()
        }
    }
}
