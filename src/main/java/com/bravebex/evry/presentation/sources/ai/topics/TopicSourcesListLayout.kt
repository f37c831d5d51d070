/*
 * Shows topic sources in a vertical RecyclerView and switches to a bad-connection view when an
 * error arrives with nothing loaded. The Moxy presenter drives this layout through showLoading,
 * showSources and the toast callbacks, and the toast callbacks also end loading. Host code passes
 * queries in through setQuery and hears loading changes through onContentLoadingListener. The
 * adapter is lateinit and is created in initLayout, so every callback that touches it must run
 * after that.
 */
package com.bravebex.evry.presentation.sources.ai.topics

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SourcesBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.SourcesAdapter
import com.bravebex.evry.presentation.widgets.addwidget.layout.WidgetType
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import di.getInstance
import source.state.SourceItem

class TopicSourcesListLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SourcesBinding>(context, attrs), TopicSourcesView {
    /**
     * Receives true when loading starts and false when sources arrive or an error is shown; in
     * this layout the second argument is always WidgetType.TOPICS.
     */
    var onContentLoadingListener: ((Boolean, WidgetType) -> Unit)? = null
    var onViewAllClickListener: (() -> Unit)? = null

    private lateinit var adapter: SourcesAdapter

    @InjectPresenter
    lateinit var presenter: TopicSourcesListPresenter

    override fun getViewBinding(): SourcesBinding {
        return SourcesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initRecyclerView() {
        adapter = SourcesAdapter(LayoutIds.layout_empty_loading, StringResourceIds.flat_view_all)

        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(false)
            recyclerView.adapter = adapter
        }
    }

    // Shows the bad connection view when nothing has been loaded yet
    private fun showError() {
        onContentLoadingListener?.invoke(false, WidgetType.TOPICS)
        adapter.setLoading(false)
        if (adapter.dataCount == 0) {
            withBinding {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        } else {
            // Loaded rows stay on screen, and only the footer is toggled, shown only if the
            // adapter reports that more can be loaded.
            adapter.setMoreFooterVisible(adapter.canLoadMore())
        }
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        // Each toast also ends loading and picks the error layout, so a message never leaves the
        // spinner running.
        showError()
    }

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener {
            // The retry button only calls the presenter; this layout changes nothing itself until
            // the presenter calls back.
            presenter.refreshIfIdle()
        }
    }

    override fun showToast(message: String) {
        super.showToast(message)
        showError()
    }

    override fun showLoading() {
        onContentLoadingListener?.invoke(true, WidgetType.TOPICS)
        // The error view is hidden so that a retry shows the adapter's loading state in its place.
        binding?.badConnectionView?.container?.hideView()
        adapter.setLoading(true)
    }

    override fun showSources(items: List<SourceItem>, totalCount: Int) {
        onContentLoadingListener?.invoke(false, WidgetType.TOPICS)
        adapter.setTotalItems(items.size)
        adapter.items = items
        withBinding {
            badConnectionView.container.hideView()
            recyclerView.setViewVisible(items.isNotEmpty())
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // This reads the lateinit adapter, so it would throw if it ran before initLayout had set
        // the adapter.
        adapter.setItemClickListener(presenter::onSourceClicked)
    }

    fun setQuery(query: String) {
        presenter.searchSources(query)
    }

    @ProvidePresenter
    fun createPresenter(): TopicSourcesListPresenter {
        // The presenter is taken from the app injector instead of being built directly.
        return getAppInjector().getInstance(TopicSourcesListPresenter::class)
    }
}
