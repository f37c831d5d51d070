/*
 * A Moxy-backed frame layout that shows a paged list of dive history entries with year and month
 * filters, along with empty, anonymous and no-connection states. The presenter pushes data and
 * state changes in through the DivesHistoryView methods, and clicks, swipe refresh and load-more
 * requests go back out to presenter methods. The chosen year and month indices live in two fields,
 * and both are sent together to presenter.setDateFilter whenever either one changes. Click
 * listeners and the recycler view are wired up in onAttachedToWindow.
 */
package com.bravebex.evry.presentation.dives.history

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.DiveHistory
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.base.SectionItemDecoration
import com.bravebex.mobile.R
import databinding.DivesHistoryBinding
import di.getInstance
import model.DiveRange

class DivesHistoryLayout protected constructor() : BaseMoxyFrameLayout<DivesHistoryBinding>(null), DivesHistoryView {
    @InjectPresenter
    lateinit var presenter: DivesHistoryPresenter

    private val monthText by lazy { context.getString(R.string.flat_comments_history_selection_month) }
    private val yearText by lazy { context.getString(R.string.flat_comments_history_selection_year) }
    private val all by lazy { context.getString(R.string.flat_comments_history_range_all) }

    /**
     * Lazy because each bound reference reads the lateinit presenter when the adapter is built.
     * Building it during construction, before Moxy injects the presenter, would throw.
     */
    private val divesHistoryAdapter by lazy {
        DivesHistoryAdapter(presenter::onDiveClicked, presenter::onReplyCountClicked, presenter::onViewedCountClicked)
    }
    /**
     * Stays empty until applyRange receives a nonempty list. showDives only applies a range while
     * this is still empty.
     */
    private var range = emptyList<DiveRange>()
    /**
     * Both indices start at 0. resetFilters sets both to -1, and -1 is also the month value
     * meaning no month filter.
     */
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0

    override fun getViewBinding(): DivesHistoryBinding =
        DivesHistoryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns 0 when the binding is null or the layout manager is not a LinearLayoutManager.
     */
    private fun getVisibleItemsCount(): Int {
        val layoutManager = binding?.recyclerView?.layoutManager
        return (layoutManager as? LinearLayoutManager)?.let {
            // Counts only fully visible rows. For example, first 2 and last 7 gives 6. If no row
            // is fully visible, both calls return -1, giving 0.
            val first = it.findFirstCompletelyVisibleItemPosition()
            if (first < 0) 0 else it.findLastCompletelyVisibleItemPosition() - first + 1
        } ?: 0
    }

    /**
     * An empty list is ignored, so the earlier range and the year click listener that captured it
     * stay in place.
     */
    private fun applyRange(list: List<DiveRange>) {
        if (list.isNotEmpty()) {
            range = list
            binding?.yearFilterView?.setOnClickListener {
                if (list.isNotEmpty()) {
                    presenter.onYearFilterClicked(list)
                }
            }
        }
    }

    /**
     * Runs on every attach. The adapter and layout manager are reassigned each time, and the
     * decoration count check keeps a second SectionItemDecoration from stacking up.
     */
    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = divesHistoryAdapter
            divesHistoryAdapter.setOnLoadMoreListener {
                presenter.loadMoreDives()
            }
            divesHistoryAdapter.enableLoadMore()
            if (itemDecorationCount == 0) {
                addItemDecoration(SectionItemDecoration(divesHistoryAdapter))
            }
        }
    }

    /**
     * Exact, case-sensitive match against the months array. For example, the third entry gives 2.
     * No match gives -1, which is the same as having no month filter.
     */
    private fun indexOfMonth(month: String): Int {
        val months = context.resources.getStringArray(R.array.flat_comments_history_months)
        for (i in months.indices) {
            if (months[i] == month) {
                return i
            }
        }

        return -1
    }

    private fun setFiltersVisible(isVisible: Boolean) {
        withBinding {
            yearFilterView.setViewVisible(isVisible)
            monthFilterView.setViewVisible(isVisible)
        }
    }

    // -- DivesHistoryView realisation -- //

    override fun setEmptyDivesText(withCoins: Boolean) {
        binding?.emptyTextView?.setText(if (withCoins) R.string.flat_empty_dives_coins else R.string.flat_empty_dives)
    }

    override fun setRange(range: List<DiveRange>) {
        applyRange(range)
    }

    override fun setTotal(total: Int) {
        divesHistoryAdapter.setTotal(total)
    }

    /**
     * The "all" text is compared ignoring case. Choosing it shows the generic month title as
     * inactive, while a real month shows its own name as active.
     */
    override fun onMonthSelected(month: String) {
        val withoutFilter = month.equals(all, true)

        // -1 means that no month filter is applied
        selectedMonthIndex = if (withoutFilter) {
            -1
        } else {
            indexOfMonth(month)
        }

        binding?.monthFilterView?.apply {
            setTitle(if (withoutFilter) monthText else month, !withoutFilter)
        }

        presenter.setDateFilter(selectedYearIndex, selectedMonthIndex)
    }

    /**
     * The month click listener captures this year's monthList, so the month choices follow the
     * chosen year. The same number is both sent as the year index and shown as the title. For
     * example, 3 shows "3" as active, while 0 or below shows the generic year text.
     */
    override fun onYearSelected(selectedYear: Int, monthList: List<String>) {
        selectedYearIndex = selectedYear

        val yearSelected = selectedYear > 0
        val monthListNotEmpty = monthList.isNotEmpty()

        withBinding {
            monthFilterView.apply {
                isEnabled = monthListNotEmpty
                isActive = monthListNotEmpty
                setOnClickListener {
                    if (monthListNotEmpty) {
                        presenter.onMonthFilterClicked(monthList)
                    }
                }
            }
            monthFilterView.setTitle(monthText, false)
            yearFilterView.setTitle(if (yearSelected) selectedYear.toString() else yearText, yearSelected)
            monthFilterView.isClickable = true
        }

        // The month is always cleared to -1, because the earlier month index belongs to the
        // previous year's list.
        presenter.setDateFilter(selectedYearIndex, -1)
    }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun setAnonymousMode(isAnonymous: Boolean) {
        binding?.anonymousImageView?.setImageDrawable(
            context.getTintedDrawable(
                R.drawable.ic_anonymous_comment,
                if (isAnonymous) R.color.colorPrivateModeAccent else R.color.colorIconSecondary
            )
        )
    }

    /**
     * The visible count is read before setItems, so it reflects the previous layout. For example,
     * 6 fully visible rows out of 20 items shows the search view, while 0 visible rows hides it.
     */
    override fun showDives(items: List<DiveHistory>, range: List<DiveRange>) {
        withBinding {
            val itemsEmpty = items.isEmpty()
            recyclerView.isNestedScrollingEnabled = true

            val visibleItemCount = getVisibleItemsCount()

            searchTextView.setViewVisible(visibleItemCount != 0 && visibleItemCount < items.size)

            swipeRefreshLayout.isEnabled = true
            anonymousLayout.hideView()
            errorLayout.errorView.hideView()

            recyclerView.setViewVisible(!itemsEmpty)

            setFiltersVisible(!itemsEmpty)

            divesHistoryAdapter.setItems(items)
            if (this@DivesHistoryLayout.range.isEmpty()) {
                applyRange(range)
            }

            emptyLayout.setViewVisible(itemsEmpty)
        }
    }

    /**
     * The recycler stays visible so the adapter can show its own loading state.
     */
    override fun showProgress() {
        withBinding {
            errorLayout.errorView.hideView()
            anonymousLayout.hideView()
            recyclerView.showView()
            divesHistoryAdapter.setLoading(true)
        }
    }

    override fun showAnonymous() {
        withBinding {
            recyclerView.isNestedScrollingEnabled = false
            swipeRefreshLayout.isEnabled = false
            emptyLayout.hideView()
            anonymousLayout.showView()
        }
    }

    /**
     * When data is already loaded, the error is shown in the list footer and as a message, keeping
     * the list on screen. With no data, the full error view replaces the list.
     */
    override fun showNoConnectionError() {
        withBinding {
            divesHistoryAdapter.setConnectionError(true)
            if (divesHistoryAdapter.getDataCount() > 0) {
                divesHistoryAdapter.refreshFooter(divesHistoryAdapter.getFooterPosition())
                errorLayout.errorView.hideView()
                recyclerView.showView()
                showMessage(R.string.flat_bad_connection_message)
            } else {
                errorLayout.errorView.showView()
                recyclerView.hideView()
            }
        }
    }

    /**
     * The month filter is made non-clickable until onYearSelected makes it clickable again. No new
     * filter is sent to the presenter from here.
     */
    override fun resetFilters() {
        selectedYearIndex = -1
        selectedMonthIndex = -1
        withBinding {
            yearFilterView.setTitle(yearText, false)
            monthFilterView.setTitle(monthText, false)
            monthFilterView.isClickable = false
        }
    }

    /**
     * Listeners are bound again on each attach, and each new set replaces the one before.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        withBinding {
            swipeRefreshLayout.setOnRefreshListener {
                // The refresh indicator is cleared at once, and the reload is left to
                // presenter.refresh.
                swipeRefreshLayout.isRefreshing = false
                presenter.refresh()
            }

            initRecyclerView()

            searchTextView.setOnClickListener {
                presenter.onSearchClicked()
            }

            errorLayout.retryButton.setOnClickListener {
                presenter.refresh()
            }

            searchEngineButton.setOnClickListener {
                presenter.openSearchEngine()
            }

            anonymousImageView.setOnClickListener {
                presenter.toggleSortOrder()
            }
        }
    }

    /**
     * Moxy calls this to get the presenter instance, which is taken from appInjector instead of
     * being constructed by Moxy.
     */
    @ProvidePresenter
    fun createPresenter(): DivesHistoryPresenter {
        return appInjector.getInstance(DivesHistoryPresenter::class)
    }

    companion object
}
