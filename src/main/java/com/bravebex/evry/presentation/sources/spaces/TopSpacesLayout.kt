/*
 * A custom frame layout that shows the spaces list in one of three display states: a shimmer while
 * loading, the list itself, or a bad-connection panel with a retry button. A presenter from
 * appInjector drives it through TopSpacesLayoutView callbacks: setItems shows data,
 * setIconsVisible passes through to the adapter, and each toast also switches to the error state.
 * initLayout must run before afterInitLayout, because the first creates the adapter and the second
 * attaches the presenter's click handler to it. Hosts configure it only through
 * updateItemsDisplay.
 */
package com.bravebex.evry.presentation.sources.spaces

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LayoutTopSpacesBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.PresenterProvider

class TopSpacesLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<LayoutTopSpacesBinding>(context, attrs), TopSpacesLayoutView {
    /**
     * Assigned in setupRecyclerView, which runs from initLayout. Any adapter call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SpacesAdapter

    @InjectPresenter
    lateinit var presenter: TopSpacesLayoutPresenter

    override fun getViewBinding(): LayoutTopSpacesBinding {
        // attachToRoot is true, so the inflated children are added straight into this layout.
        return LayoutTopSpacesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ProvidePresenter
    fun providePresenter(): TopSpacesLayoutPresenter {
        return PresenterProvider.getInstance(appInjector, TopSpacesLayoutPresenter::class)
    }

    private fun setupRecyclerView() {
        adapter = SpacesAdapter()

        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@TopSpacesLayout.context)
            setHasFixedSize(true)
            // The qualified name is needed because inside run the bare name adapter refers to the
            // RecyclerView's own adapter property.
            adapter = this@TopSpacesLayout.adapter
        }
    }

    override fun initLayout() {
        super.initLayout()
        setupRecyclerView()
        // Retry asks the presenter to load again; the panel is hidden only when setItems later
        // arrives.
        binding?.badConnection?.tryAgainButton?.setOnClickListener {
            presenter.refresh()
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // Depends on the adapter created in initLayout and on the injected presenter; calling it
        // earlier throws on the lateinit adapter.
        adapter.onItemClickListener = presenter::onItemClicked
    }

    /**
     * Shows the list and stops and hides both the shimmer and the error panel before the items are
     * handed over, so any earlier loading or error state is cleared.
     */
    override fun setItems(items: List<SpaceItem>) {
        withBinding {
            recyclerView.showView()
            shimmerLayout.shimmerView.stopShimmer()
            shimmerLayout.shimmerView.hideView()
            badConnection.container.hideView()
        }
        adapter.items = items
    }

    override fun setIconsVisible(isVisible: Boolean) {
        adapter.setIconsVisible(isVisible)
    }

    fun showProgress() {
        withBinding {
            // Invisible rather than hidden, so the list keeps its place in the layout while the
            // shimmer runs.
            recyclerView.setViewInvisible()
            shimmerLayout.shimmerView.showView()
            shimmerLayout.shimmerView.startShimmer()
        }
    }

    private fun showErrorState() {
        adapter.setLoading(false)
        withBinding {
            // The error panel appears only when nothing is shown yet. For example, with dataCount
            // 5 a failed refresh keeps those five rows visible and only the shimmer stops.
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnection.container.showView()
            }
            with(shimmerLayout) {
                shimmerView.stopShimmer()
                shimmerView.hideView()
            }
        }
    }

    /**
     * Every toast is treated as a failure, so any message from the presenter also ends loading and
     * may show the error panel.
     */
    override fun showToast(message: String) {
        super.showToast(message)
        showErrorState()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showErrorState()
    }

    /**
     * The only public way for hosts to set the line limit and icon visibility; the values go to
     * the presenter and not to the adapter directly.
     */
    fun updateItemsDisplay(maxLines: Int, isIconsVisible: Boolean) {
        presenter.updateLayout(maxLines, isIconsVisible)
    }
}
