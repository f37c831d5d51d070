/*
 * Shows a paged list of sources in a RecyclerView and forwards user actions to a
 * SourceDomainsPresenter. initLayout builds the adapter with an add-feed header and automatic
 * paging. afterInitLayout then wires item clicks and load-more requests to the presenter, so it
 * needs that adapter and an assigned presenter. Presenter callbacks switch between the list and a
 * bad-connection panel, and error toasts also serve as load-failure signals.
 */
package com.bravebex.evry.presentation.sources.domains

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SourcesBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.AddFeedItemDelegate
import com.bravebex.evry.presentation.sources.SourcesAdapter
import di.PresenterProvider
import source.state.SourceItem

class SourceDomainsLayout(
    context: Context,
    attrs: AttributeSet,
) : BaseMoxyFrameLayout<SourcesBinding>(context, attrs), SourceDomainsView {
    lateinit var presenter: SourceDomainsPresenter

    private lateinit var adapter: SourcesAdapter
    var onAddFeedClickListener: (() -> Unit)? = null

    override fun getViewBinding() = SourcesBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        // The bad-connection panel's retry button goes through this handler, which only asks the
        // presenter to reload.
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener(::onAddFeedClicked)
    }

    private fun onAddFeedClicked(view: View) {
        presenter.reloadIfIdle()
    }

    private fun initRecyclerView() {
        adapter = SourcesAdapter(
            emptyLayoutId = LayoutIds.layout_platforms_empty_item,
            loadMoreTextId = StringResourceIds.flat_view_all
        )
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                // Turning off change animations stops rows from cross-fading when an item is
                // updated in place.
                supportsChangeAnimations = false
            }
            recyclerView.adapter = adapter
        }
        // The header row raises onAddFeedClickListener only if one is set, and otherwise does
        // nothing.
        adapter.addHeader(
            AddFeedItemDelegate {
                onAddFeedClickListener?.invoke()
            }
        )
        adapter.enableAutoRequest()
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        adapter.setItemClickListener(presenter::onSourceClicked)
        adapter.setRequestMoreListener { presenter.loadSourcesIfIdle() }
    }

    override fun showLoadingIndicator() {
        // Hides the error panel and brings the list back, so a retry shows its loading state
        // inside the list.
        binding?.badConnectionView?.container?.hideView()
        binding?.recyclerView?.showView()
        adapter.setLoading(true)
    }

    override fun showSources(items: List<SourceItem>, total: Int) {
        withBinding {
            recyclerView.showView()
            badConnectionView.container.hideView()
            adapter.setTotalItems(total)
            adapter.items = items
        }
    }

    /**
     * Every toast from the presenter is treated as a load failure. Besides showing the message, it
     * ends the loading state and shows either the error panel or the footer.
     */
    override fun showToast(message: String) {
        super.showToast(message)
        showLoadError()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showLoadError()
    }

    private fun showLoadError() {
        adapter.setLoading(false)
        // The error placeholder replaces the list only when nothing has been loaded yet
        if (adapter.dataCount == 0) {
            withBinding {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        } else {
            // When data is already shown, the list stays in place and the load-more footer
            // reappears only if the adapter reports more pages.
            adapter.setMoreFooterVisible(adapter.canLoadMore())
        }
    }

    fun setQuery(query: String) {
        presenter.setSearchQuery(query)
    }

    /**
     * Returns the presenter instance that PresenterProvider supplies for this class, using the app
     * injector.
     */
    fun createPresenter(): SourceDomainsPresenter =
        PresenterProvider.getInstance(getAppInjector(), SourceDomainsPresenter::class)
}
