/*
 * A frame layout that shows the paged source list through SourcesAdapter and passes clicks and
 * paging requests to SourcesListPresenter. initLayout builds the adapter and recycler view.
 * afterInitLayout then connects the adapter callbacks to the presenter, and that order matters
 * because adapter is lateinit. The presenter drives the layout through showLoading, setItems and
 * the toast methods. A toast ends the loading state, and when there is no data it replaces the
 * list with the bad-connection panel, whose button calls retry.
 */
package com.bravebex.evry.presentation.sources.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.sources.AddFeedItemDelegate
import com.bravebex.evry.presentation.sources.SourcesAdapter
import app.ui.binding.SourcesBinding
import di.getInstance
import source.state.SourceItem

class SourcesListLayout(
    context: Context,
    attributeSet: AttributeSet
) : BaseMoxyFrameLayout<SourcesBinding>(context, attributeSet), SourcesListView {
    fun providePresenter(): SourcesListPresenter {
        return appInjector.getInstance(SourcesListPresenter::class)
    }

    lateinit var presenter: SourcesListPresenter

    private lateinit var adapter: SourcesAdapter

    var onSourceClickListener: (()->Unit)? = null

    var onViewAllClickListener: (()->Unit)? = null

    override fun getViewBinding() = SourcesBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        binding?.badConnectionView?.tryAgainButtonView?.setOnClickListener(::onRetryClick)
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        adapter.setItemClickListener(presenter::onSourceClicked)
        // The listener returns Unit, which is never null, so presenter.loadMore runs only when
        // onViewAllClickListener is unset. When the listener is set, it takes over the request for
        // more items.
        adapter.setRequestMoreListener {
            onViewAllClickListener?.invoke() ?: presenter.loadMore()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClick(view: View) {
        presenter.retry()
    }

    /**
     * Reached only through the toast overrides. It clears the adapter's loading flag, then either
     * shows the error panel when the adapter holds no data or sets the footer's visibility from
     * canLoadMore.
     */
    private fun onLoadFinished() {
        adapter.isLoading = false
        if (adapter.dataCount == 0){
            withBinding {
                recyclerView.setViewInvisible()
                badConnectionView.container.showView()
            }
        } else {
            adapter.setMoreFooterVisible(adapter.canLoadMore())
        }
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        onLoadFinished()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        onLoadFinished()
    }

    override fun showLoading() {
        binding?.badConnectionView?.container?.hideView()
        adapter.isLoading = true
    }

    /**
     * Each new item list brings the list back and hides the error panel left by an earlier
     * failure.
     */
    override fun setItems(items: List<SourceItem>, total: Int) {
        withBinding {
            recyclerView.showView()
            badConnectionView.container.hideView()
        }

        adapter.setTotalItems(total)
        adapter.items = items
    }

    private fun initRecyclerView() {
        adapter = SourcesAdapter(
            R.layout.layout_sources_list_empty,
            R.string.flat_view_all
        )
        withBinding {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@SourcesListLayout.context)
                itemAnimator = DefaultItemAnimator().apply {
                    supportsChangeAnimations = false
                }
                adapter = this@SourcesListLayout.adapter
            }
        }
        // The header row goes to the host's onSourceClickListener, not to the presenter.
        adapter.addHeader(AddFeedItemDelegate {
            onSourceClickListener?.invoke()
        })
    }
}
