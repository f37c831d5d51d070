/*
 * A Moxy fragment that shows a paged, searchable list of instruments supplied by TickersPresenter.
 * onViewCreated connects back, retry, item click, load-more and the search view to the presenter,
 * which reports back through showItems, showLoading and the toast methods. Any toast also stops
 * the loading indicator and shows the bad-connection panel if the list is still empty.
 * onDestroyView detaches the search view and cancels search before the view is torn down.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TicketsBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import di.getInstance
import tickers.TickerAdapter
import tickers.TickerListView

class TickersFragment : BaseMoxyFragment<TicketsBinding>(), TickerListView {

    private val adapterDelegate = disposableLazy { TickerAdapter() }
    private val adapter by adapterDelegate

    @InjectPresenter
    lateinit var presenter: TickersPresenter

    override fun getScreenName(): String = "TicketsFragment"

    override fun createBinding(): TicketsBinding = TicketsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleTextView.setText(StringResourceIds.add_company)
            backImageView.setOnClickListener {
                presenter.emit()
            }
            badConnectionView.tryAgainButtonView.setOnClickListener {
                presenter.refresh()
            }

            // Item clicks go straight to the presenter's onAddToHomeClicked by method reference.
            adapter.setOnItemClickListener(presenter::onAddToHomeClicked)
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@TickersFragment.context)
                adapter = this@TickersFragment.adapter
            }
            // The load-more listener is set before auto requests are enabled, so the presenter's
            // loadMore is in place for the adapter's first request.
            adapter.setRequestMoreListener { presenter.loadMore() }
            adapter.enableAutoRequest()
            searchView.run {
                setSearchTextStyle(resources.getDimensionPixelSize(Dimen.textsize_medium).toFloat(), context.getColorById(ColorResources.textColorSecondary))
                setSearchTextPadding(resources.getDimensionPixelSize(Dimen.size_12dp))
            }
            // The presenter gets the search view itself and observes its queries; cancelSearch in
            // onDestroyView ends this.
            presenter.searchByObservable(searchView)
        }
    }

    override fun onDestroyView() {
        withBinding {
            searchView.setOnQueryTextFocusChangeListener(null)
        }
        // Clearing the listener and cancelling search before super.onDestroyView keeps the search
        // view from reporting to the presenter during teardown.
        presenter.cancelSearch()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        presenter.emit()
        // Returning true marks the back press as handled; it runs the same emit call as the back
        // button.
        return true
    }

    override fun showItems(items: List<InstrumentItem>, total: Int) {
        binding?.badConnectionView?.container?.hideView()
        // With total 100 and 20 items, the adapter knows 80 more remain for paging.
        adapter.setTotalItems(total)
        adapter.items = items
    }

    override fun showLoading() {
        binding?.badConnectionView?.container?.hideView()
        adapter.setLoading(true)
    }

    // Shows the bad connection view when nothing has been loaded yet.
    private fun updateEmptyState() {
        adapter.setLoading(false)
        // If the first page fails, the panel shows; if 20 items are already listed, only the toast
        // appears.
        if (adapter.dataCount == 0) {
            binding?.badConnectionView?.container?.showView()
        }
    }

    @ProvidePresenter
    fun createPresenter(): TickersPresenter = getScope().getInstance(TickersPresenter::class)

    override fun showToast(message: String) {
        super.showToast(message)
        updateEmptyState()
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        updateEmptyState()
    }

    companion object {

        fun newInstance() = TickersFragment()
    }
}
