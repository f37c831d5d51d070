/*
 * Shows the full sources list inside a Moxy-managed frame layout and renders what
 * AllSourcesListPresenter sends back. Search queries and retry taps go to the presenter, which
 * reports results through showItems and errors through the toast callbacks. Each toast also ends
 * loading and swaps in the connection error view when the adapter holds no data. Loading starts
 * and ends are relayed to onContentLoadingListener tagged ALL_SOURCES.
 */
package com.bravebex.evry.presentation.sources.ai.sources

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SourcesBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.SourcesAdapter
import com.bravebex.evry.presentation.widgets.addwidget.layout.WidgetType
import di.PresenterProvider
import source.state.SourceItem

class AllSourcesListLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SourcesBinding>(context, attrs), AllSourcesListView {

    /**
     * Set in initRecyclerView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var sourcesAdapter: SourcesAdapter

    @InjectPresenter
    lateinit var presenter: AllSourcesListPresenter

    var onViewAllClickListener: (() -> Unit)? = null
    /**
     * Gets true when loading starts and false when it ends, tagged with the widget type so a
     * shared host can tell the lists apart.
     */
    var onContentLoadingListener: ((Boolean, WidgetType) -> Unit)? = null

    @ProvidePresenter
    fun providePresenter(): AllSourcesListPresenter {
        // Moxy calls this instead of creating the presenter itself.
        return PresenterProvider.getInstance(appInjector, AllSourcesListPresenter::class)
    }

    fun setQuery(query: String) {
        // Results come back through showItems, or through a toast on failure.
        presenter.search(query)
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        // Safe calls skip the wiring if the binding is absent.
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener(this::onViewAllClicked)
    }

    private fun initRecyclerView() {
        sourcesAdapter = SourcesAdapter(
            LayoutIds.layout_empty_loading,
            StringResourceIds.flat_view_all,
        )

        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = sourcesAdapter
        }
    }

    /**
     * Takes a View so it fits View.OnClickListener as a method reference.
     */
    private fun onViewAllClicked(view: View) {
        presenter.refresh()
    }

    override fun showItems(items: List<SourceItem>, totalSize: Int) {
        onContentLoadingListener?.invoke(false, WidgetType.ALL_SOURCES)
        // The total is taken from the delivered list, so 12 items set a total of 12.
        sourcesAdapter.setTotalItems(items.size)
        sourcesAdapter.items = items
        withBinding {
            badConnectionView.container.hideView()
            // An empty list hides the RecyclerView but keeps the error view hidden.
            recyclerView.setViewVisible(items.isNotEmpty())
        }
    }

    override fun showLoading() {
        onContentLoadingListener?.invoke(true, WidgetType.ALL_SOURCES)
        // Only the error view is hidden here; the list keeps its current visibility.
        binding?.badConnectionView?.container?.hideView()
    }

    // With nothing loaded the connection error view replaces the list.
    private fun onLoadingFinished() {
        onContentLoadingListener?.invoke(false, WidgetType.ALL_SOURCES)
        sourcesAdapter.setLoading(false)
        if (sourcesAdapter.dataCount == 0) {
            withBinding {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        } else {
            // With data present, the footer shows only if the adapter reports it can load more.
            sourcesAdapter.setMoreFooterVisible(sourcesAdapter.canLoadMore())
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
        // Errors arrive as toasts, so each toast also closes the loading state.
        onLoadingFinished()
    }

    override fun showToastFromResource(stringResourceId: Int) {
        super.showToastFromResource(stringResourceId)
        onLoadingFinished()
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        sourcesAdapter.setItemClickListener(presenter::onSourceClicked)
    }

    /**
     * Attaches the inflated views directly to this layout.
     */
    override fun getViewBinding(): SourcesBinding =
        SourcesBinding.inflate(LayoutInflater.from(context), this, true)
}
