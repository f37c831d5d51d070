/*
 * Shows a paged list of earning history, with the boolean argument choosing coin history or not,
 * and draws whatever state EarningHistoryPresenter pushes to it. The presenter is built with that
 * flag. The adapter asks it for the next page on scroll, and pull-to-refresh or the retry button
 * ask it to reload. Presenter callbacks switch between the list, a full-screen error container and
 * the adapter's loading or footer rows. Most of these choices depend on whether the adapter
 * already holds data.
 */
package com.bravebex.evry.presentation.earning.history

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import com.bravebex.mobile.R
import databinding.EarningHistoryBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode
import model.EarningHistoryItem

class EarningHistoryFragment : BaseMoxyFragment<EarningHistoryBinding>(), OffersAdapter {
    companion object {
        private const val KEY_IS_COINS = "KEY_IS_COINS"

        fun createInstance(isCoins: Boolean): EarningHistoryFragment {
            return EarningHistoryFragment().apply {
                arguments = bundleOf(
                    KEY_IS_COINS to isCoins
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: EarningHistoryPresenter

    private val isCoinsLazy: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // getBoolean gives false for a missing key, so a fragment created without the flag shows
        // non-coin history.
        arguments?.getBoolean(KEY_IS_COINS).isTrue()
    }

    private val adapter: EarningHistoryAdapter by autoCleared {
        EarningHistoryAdapter()
    }

    override fun createBinding(): EarningHistoryBinding {
        return EarningHistoryBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): EarningHistoryPresenter {
        return PresenterProvider.getInstance(
            presenterScope(),
            EarningHistoryPresenter::class
        ).apply {
            // The flag has to be set here, before the presenter's onFirstViewAttach, because both
            // of its first requests read isCoins at that point.
            setCoins(isCoinsLazy)
        }
    }

    private fun initRecyclerView() {
        // If the view binding is already gone, nothing is set up.
        bindingOrNull()?.recyclerView?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            (it.adapter as EarningHistoryAdapter).apply {
                // Scrolling can fire this repeatedly. The presenter drops calls while a page is
                // loading or once everything has been fetched.
                setOnLoadMoreListener {
                    presenter.loadMore()
                }
                enableLoadMore()
            }
            // The decoration gets the same adapter instance, so its sections follow the items
            // submitted later.
            it.addItemDecoration(SectionItemDecoration(adapter))
        }
    }

    private fun addListeners() {
        binding {
            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is cleared before reloading, so showLoading sees isRefreshing
                // as false and shows the adapter's own loading row instead.
                swipeRefreshLayout.isRefreshing = false
                presenter.reload()
            }

            errorLayout.retryButton.setOnClickListener {
                presenter.reload()
            }
        }
    }

    override fun showNoConnectionError() {
        adapter.setLoadError(true)

        binding {
            // If rows are already visible, the list stays and the failure is shown as a footer
            // plus a message. With no rows, the list is swapped for the error container, whose
            // retry button reloads.
            if (adapter.getDataItemCount() > 0) {
                adapter.setFooterItem(adapter.getFooterItem())
                errorLayout.errorContainer.hideView()
                recyclerView.showView()
                showMessage(R.string.flat_bad_connection_message)
            } else {
                errorLayout.errorContainer.showView()
                recyclerView.hideView()
            }
        }
    }

    override fun showLoading() {
        binding {
            recyclerView.showView()
            errorLayout.errorContainer.hideView()

            // Example: on first load the list is empty and the spinner is off, so the loading row
            // is shown. It is skipped only while the spinner is on and the list is empty.
            if (adapter.getItems().isNotEmpty() || !swipeRefreshLayout.isRefreshing) {
                adapter.setLoading(true)
            }
        }
    }

    override fun setTotal(total: Int) {
        adapter.setTotalCount(total)
        // The footer is added once, when a count is known and rows exist. The visibility check
        // keeps repeated setTotal calls from adding it again.
        if (total > 0 && adapter.getDataItemCount() > 0 && !adapter.isFooterVisible()) {
            adapter.setFooterItem(adapter.getFooterItem())
        }
    }

    override fun setItems(items: List<EarningHistoryItem>, total: Int) {
        binding {
            recyclerView.showView()
            errorLayout.errorContainer.hideView()
        }
        // The total is set before the items are submitted, so the adapter already has the count
        // when it handles the new list.
        adapter.setTotalCount(total)
        adapter.submitItems(items)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always reports the back press as handled, leaving navigation to the presenter.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        addListeners()
    }

    override fun getScreenName(): String = "`9FFEF8CE744C219FED243E37BD4AB0BE528BC1D652FD90E04956F3924E3647D8"

}
