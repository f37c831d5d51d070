/*
 * Shows instrument items in a RecyclerView and reports loading state to whoever set
 * onContentLoadingListener. Search queries and retry clicks go to the presenter, and the
 * TickerListView callbacks (showLoading, showItems and the toast methods) update the view. Any
 * toast also switches to the error state. The adapter is created in initLayout and gets its click
 * listener in afterInitLayout, which reads presenter, so presenter must be assigned before that.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import com.bravebex.evry.presentation.widgets.addwidget.layout.WidgetType
import app.ui.binding.SourcesBinding
import di.getInstance
import tickers.TickerAdapter
import tickers.TickerListView

class TickersLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<SourcesBinding>(context, attrs), TickerListView {

    /**
     * Gets true only from showLoading, and false from showItems and showError, always tagged
     * WidgetType.TICKETS.
     */
    var onContentLoadingListener: ((Boolean, WidgetType) -> Unit)? = null
    private lateinit var adapter: TickerAdapter
    /**
     * setQuery, the retry click and afterInitLayout all read this, so using it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: TickersLayoutPresenter

    fun injectPresenter(): TickersLayoutPresenter =
        appInjector.getInstance(TickersLayoutPresenter::class)

    fun setQuery(query: String) {
        presenter.onSearchByQuery(query)
    }

    private fun initRecyclerView() {
        adapter = TickerAdapter(
            LayoutIds.layout_empty_loading,
            StringResourceIds.flat_view_all
        )
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(false)
            recyclerView.adapter = adapter
        }
    }

    private fun showError() {
        onContentLoadingListener?.invoke(false, WidgetType.TICKETS)
        adapter.setLoading(false)
        withBinding {
            // The error view is shown only when there is nothing to display
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        }
    }

    override fun showToastFromResource(resource: Int) {
        super.showToastFromResource(resource)
        // Every toast is treated as a failed load.
        showError()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        showError()
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()

        // If binding is null here, the retry button gets no listener.
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener(::onEmptyViewClick)
    }

    private fun onEmptyViewClick(view: View) {
        presenter.refreshTickets()
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        adapter.setOnItemClickListener(presenter::onAddToHomeClicked)
    }

    override fun showLoading() {
        onContentLoadingListener?.invoke(true, WidgetType.TICKETS)
        // Only hides the error view; the list keeps its previous visibility.
        binding?.badConnectionView?.container?.hideView()
    }

    override fun showItems(items: List<InstrumentItem>, total: Int) {
        onContentLoadingListener?.invoke(false, WidgetType.TICKETS)
        adapter.items = items
        withBinding {
            badConnectionView.container.hideView()
            // An empty result hides both the list and the error view.
            recyclerView.setViewVisible(items.isNotEmpty())
        }
    }

    override fun getViewBinding(): SourcesBinding {
        // attachToParent is true, so the inflated views become children of this layout.
        return SourcesBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
