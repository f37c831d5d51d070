/*
 * Shows a grid of sources, with a shimmer placeholder while loading and a retry panel when loading
 * fails. The presenter is built through the injector and given the grid's column and row counts
 * from resources. initLayout builds the grid and wires the retry button, and afterInitLayout
 * routes item clicks to the presenter. The presenter then drives the view through showLoading,
 * setItems and the toast callbacks, and each call decides which of the three views is visible.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.bravebex.evry.IntegerRes
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.PlatformsWidgetsBinding
import di.getInstance
import source.state.SourceItem

class PlatformsWidgetsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<PlatformsWidgetsBinding>(context, attrs), SelectPanelView {

    @InjectPresenter
    lateinit var presenter: PlatformsWidgetsPresenter

    private lateinit var adapter: SelectPanelAdapter

    /**
     * afterInitLayout reads the lateinit adapter, so this must run before it or that read throws.
     */
    private fun initRecyclerView() {
        adapter = SelectPanelAdapter()
        withBinding {
            recyclerView.apply {
                // The span count comes from the same integer resource the presenter uses as
                // columns, so each grid row holds exactly one column's worth of the trimmed list.
                layoutManager = GridLayoutManager(
                    this@PlatformsWidgetsLayout.context,
                    this@PlatformsWidgetsLayout.resources.getInteger(IntegerRes.platform_and_widgets_column)
                )
                setHasFixedSize(true)
                adapter = this@PlatformsWidgetsLayout.adapter
            }
        }
    }

    /**
     * An error toast also switches the panel to its error state, so a failed load never leaves the
     * shimmer running.
     */
    override fun showToastFromResource(messageRes: Int) {
        super.showToastFromResource(messageRes)
        showErrorState()
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener {
            presenter.retryLoading()
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
        showErrorState()
    }

    override fun showLoading() {
        withBinding {
            recyclerView.setViewInvisible()
            shimmerLayout.shimmerView.apply {
                showView()
                startShimmer()
            }
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // The method reference captures the presenter that exists at this moment, so the presenter
        // must already be injected.
        adapter.onItemClickListener = presenter::onSourceClicked
    }

    @ProvidePresenter
    fun createPresenter(): PlatformsWidgetsPresenter {
        val presenter = appInjector.getInstance(PlatformsWidgetsPresenter::class)
        // These overwrite the presenter's defaults, and their product caps the list. For example,
        // 4 columns and 3 rows show at most 12 sources.
        presenter.columns = resources.getInteger(IntegerRes.platform_and_widgets_column)
        presenter.rows = resources.getInteger(IntegerRes.platform_and_widgets_rows)
        return presenter
    }

    override fun setItems(items: List<SourceItem>) {
        withBinding {
            recyclerView.showView()
            shimmerLayout.shimmerView.apply {
                stopShimmer()
                hideView()
            }
            // Hides a retry panel left over from an earlier error.
            badConnectionView.container.hideView()
        }
        adapter.items = items
    }

    private fun showErrorState() {
        adapter.setLoading(false)
        withBinding {
            // If items are already shown, an error keeps them on screen and only stops the
            // shimmer. The retry panel appears only when the adapter holds no data.
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
            shimmerLayout.shimmerView.stopShimmer()
            shimmerLayout.shimmerView.hideView()
        }
    }

    override fun getViewBinding() =
        PlatformsWidgetsBinding.inflate(LayoutInflater.from(context), this, true)
}
