/*
 * Shows the user's own spaces as an infinite-scroll list and passes user actions to
 * OwnSpacesListPresenter, which calls back through the OwnSpacesListView methods. Subclasses
 * supply the toolbar, list, empty view and retry button. Any of these may be null, so every use
 * goes through a safe call. onViewCreated must run before any view callback, because it creates
 * the adapter those callbacks use. presenter must already be set by then, since its click method
 * is bound there.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance

abstract class BaseSpacesListFragment<VB: ViewBinding> : BaseMoxyFragment<VB>(), OwnSpacesListView {
    lateinit var presenter: OwnSpacesListPresenter

    abstract fun getToolbar(): Toolbar?
    abstract fun getRecyclerView(): RecyclerView?
    abstract fun getEmptyView(): LinearLayout?
    abstract fun getRetryButton(): Button?

    private lateinit var adapter: OwnSpacesAdapter

    override fun getScreenName(): String = "OwnSpacesListFragment"

    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * The toolbar is configured but kept hidden, and its navigation click goes through
     * onBackPressed, so it also reaches presenter.emit.
     */
    open fun setupToolbar() {
        getToolbar()?.apply {
            visibility = View.GONE
            title = getString(StringResourceIds.flat_browser_saved_bookmark)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    open fun createPresenter(): OwnSpacesListPresenter {
        return getScope().getInstance(OwnSpacesListPresenter::class)
    }

    override fun showProgress() {
        getEmptyView()?.visibility = View.GONE
        adapter.isLoading = true
    }

    override fun showSpaces(spaces: List<Space>, total: Int) {
        getEmptyView()?.visibility = View.GONE
        getRecyclerView()?.visibility = View.VISIBLE
        adapter.setTotalItems(total)
        adapter.items = spaces
    }

    /**
     * Pausing auto-request stops the list from asking for the next page again right after a
     * failure. With no loaded rows, the error view replaces the list. Otherwise the rows stay, a
     * toast is shown, and the footer remains only if more can be loaded.
     */
    override fun showError() {
        adapter.setAutoRequestPaused(true)
        if (adapter.dataCount == 0) {
            getEmptyView()?.visibility = View.VISIBLE
            getRecyclerView()?.visibility = View.GONE
        } else {
            adapter.isMoreFooterVisible = adapter.canLoadMore()
            context.showToastRes(StringResourceIds.flat_loading_error_stub_message)
        }
    }

    override fun showMessage(messageId: Int) {
        context.showToastRes(messageId)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        adapter = OwnSpacesAdapter(presenter::onSpaceItemClicked, LayoutIds.layout_spaces_empty_quick_save)
        getRecyclerView()?.apply {
            layoutManager = LinearLayoutManager(this@BaseSpacesListFragment.context)
            adapter = this@BaseSpacesListFragment.adapter
        }

        // Reaching the end of the list asks the presenter for the next page, while the retry
        // button restarts from the first page.
        adapter.setRequestMoreListener {
            presenter.loadNextPage()
        }
        adapter.enableAutoRequest()

        getRetryButton()?.setOnClickListener { presenter.refresh() }
    }

    companion object
}
