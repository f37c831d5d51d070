/*
 * Embeddable compact variant of the AI platforms list. It is a three-column grid that shows a
 * shimmer placeholder while loading and a bad-connection panel on failure. The presenter comes
 * from appInjector with compact mode on, and setQuery forwards search text to it. initLayout
 * creates the adapter. It must run before afterInitLayout, which attaches addToHome as the tap
 * handler, and before any view callback touches the adapter.
 */
package com.bravebex.evry.presentation.sources.ai.platforms.layout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.PlatformsWidgetsBinding
import aiplatform.AiPlatformItem
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsAdapter
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsPresenter
import com.bravebex.evry.presentation.sources.ai.platforms.AiPlatformsView2
import di.getInstance

class AiPlatformsLayout(
    context: Context,
    attrs: AttributeSet,
) : BaseMoxyFrameLayout<PlatformsWidgetsBinding>(context, attrs),
    AiPlatformsView2 {
    /**
     * Assigned only in initRecyclerView. Any access before initLayout throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AiPlatformsAdapter

    @InjectPresenter
    lateinit var presenter: AiPlatformsPresenter

    @ProvidePresenter
    fun createPresenter(): AiPlatformsPresenter = appInjector.getInstance(AiPlatformsPresenter::class).apply {
        this.setCompact(true)
    }

    override fun getViewBinding() =
        PlatformsWidgetsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initRecyclerView() {
        adapter = AiPlatformsAdapter()
        withBinding {
            recyclerView.apply {
                layoutManager = GridLayoutManager(this@AiPlatformsLayout.context, 3)
                // Tells RecyclerView that adapter changes do not alter its own size, so it can
                // skip relayout of itself.
                setHasFixedSize(true)
                setAdapter(this@AiPlatformsLayout.adapter)
            }
        }
    }

    /**
     * Failure path after a toast. It clears the adapter's loading state and swaps the grid for the
     * error panel only when the adapter is empty. The shimmer is stopped and hidden in both cases,
     * so it never keeps running behind the panel or an old list.
     */
    private fun showError() {
        adapter.isLoading = false
        withBinding {
            if (adapter.dataCount == 0) {
                // Invisible rather than gone, so the grid keeps its space in the layout.
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
            shimmerLayout.shimmerView.stopShimmer()
            shimmerLayout.shimmerView.hideView()
        }
    }

    /**
     * Search text goes straight to the presenter, which answers through setItems or a toast.
     */
    fun setQuery(query: String) {
        presenter.search(query)
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        // Safe calls: if the binding is null, no retry listener is attached.
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener { presenter.refresh() }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // The tap handler is attached here rather than in initRecyclerView, once the presenter is
        // in place.
        adapter.setOnItemClickListener(presenter::addToHome)
    }

    override fun setItems(items: List<AiPlatformItem>) {
        withBinding {
            // The grid is visible only when there are items. The shimmer and error panel are
            // cleared in every case.
            recyclerView.setViewVisible(items.isNotEmpty())
            with(shimmerLayout.shimmerView) {
                stopShimmer()
                hideView()
            }
            badConnectionView.container.hideView()
        }
        adapter.items = items
    }

    override fun showLoading() {
        withBinding {
            // The grid is hidden while the shimmer runs. The error panel is left as it is and is
            // hidden later by setItems.
            recyclerView.setViewInvisible()
            with(shimmerLayout.shimmerView) {
                showView()
                startShimmer()
            }
        }
    }

    /**
     * A toast from the presenter is treated as a failed load, so the error state follows it.
     */
    override fun showToast(message: String) {
        super.showToast(message)
        showError()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showError()
    }
}
