/*
 * Shows a user's comment history as a paged list with year, month and anonymous filters, acting as
 * the Moxy view for CommentsHistoryPresenter. The presenter is built with the user id from the
 * arguments, and it calls back into showComments, showMonths and showSelectedMonth. Those
 * callbacks update the filter buttons and pass the chosen year and month back through
 * applyYearMonthFilter. The selected year and month index live in fields where -1 means none, and
 * resetFilters clears them.
 */
package com.bravebex.evry.presentation.comments.history.comments

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CommentsHistoryBinding
import com.bravebex.evry.ArrayResources
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.StickyHeaderDecoration
import di.getInstance

class CommentsHistoryFragment : BaseMoxyFragment<CommentsHistoryBinding>(), CommentsHistoryView {

    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
    }

    override fun getScreenName() = "CommentsHistoryFragment"

    /**
     * Falls back to an empty string when the arguments or the key are absent. Because it is lazy,
     * it is read only after the arguments are attached.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_USER_ID).toStringOrEmpty() }
    private val monthText: String by lazy(LazyThreadSafetyMode.NONE) { getString(StringResourceIds.flat_comments_history_selection_month) }
    private val yearText: String by lazy(LazyThreadSafetyMode.NONE) { getString(StringResourceIds.flat_comments_history_selection_year) }
    private val all: String by lazy(LazyThreadSafetyMode.NONE) { getString(StringResourceIds.flat_comments_history_range_all) }

    @InjectPresenter
    lateinit var presenter: CommentsHistoryPresenter

    /**
     * Moxy calls this to build the presenter, and currentId is set here so the presenter knows
     * whose history to load.
     */
    @ProvidePresenter
    fun createPresenter(): CommentsHistoryPresenter = scope.getInstance(CommentsHistoryPresenter::class).also {
        it.currentId = userId
    }

    /**
     * Both selections use -1 for none, and they are sent as-is to applyYearMonthFilter.
     */
    private var selectedMonthIndex = -1
    private var selectedYear = -1
    /**
     * Holds the first non-empty year range list received, and showComments checks it so the list
     * is stored only once.
     */
    private var yearRanges: List<CommentsHistoryYearRange> = emptyList()

    /**
     * Tied to the view lifecycle, and its callbacks forward comment, reply and points taps to the
     * presenter.
     */
    internal val commentsHistoryAdapter by viewLifecycleLazy {
        CommentsHistoryAdapter(
            presenter::onCommentClicked,
            presenter::openReply,
            presenter::openPoints)
    }

    /**
     * An empty list is ignored, so any previously stored ranges and year-button listener stay in
     * place.
     */
    private fun applyYearRanges(range: List<CommentsHistoryYearRange>) {
        if (range.isNotEmpty()) {
            yearRanges = range
            binding?.yearButton?.setOnClickListener {
                if (range.isNotEmpty()) presenter.onYearFilterClicked(range)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        withBinding {
            setupToolbar(toolbar, true)
            toolbar.title = resources.getString(StringResourceIds.flat_comments_history)
            toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
            anonymousButton.setOnClickListener { presenter.toggleFilter() }
            // The spinner is cleared at once because reloading is left to presenter.refresh.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                presenter.refresh()
            }

        }
    }

    /**
     * Runs before the binding setup in onViewCreated, and reaching the list end triggers
     * loadNextPage through the adapter's auto request.
     */
    private fun initRecyclerView() {
        binding?.recyclerView?.run {
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            adapter = commentsHistoryAdapter
            commentsHistoryAdapter.setRequestMoreListener { presenter.loadNextPage() }
            commentsHistoryAdapter.enableAutoRequest()
            addItemDecoration(StickyHeaderDecoration(commentsHistoryAdapter))
        }
    }

    override fun createBinding() = CommentsHistoryBinding.inflate(layoutInflater)
    override fun showYearRanges(range: List<CommentsHistoryYearRange>) {
        this@CommentsHistoryFragment.applyYearRanges(range)
    }

    override fun setFilterEnabled(isEnabled: Boolean) {
        binding?.anonymousButton?.setImageDrawable(context.getTintedDrawable(DrawableResources.ic_anonymous_comment,
            if (isEnabled) {
                ColorResources.colorPrivateModeAccent
            } else {
                ColorResources.colorIconPrimary
            }))
    }

    override fun showAnonymousFilter() {
        binding?.anonymousButton?.showView()
    }

    /**
     * A year above zero counts as selected, and otherwise the year button shows its placeholder
     * and is not marked active. The month button is reset to its placeholder and the filter is
     * applied with month -1, so picking a year clears any earlier month choice.
     */
    override fun showMonths(year: Int, months: List<String>) {
        selectedYear = year
        val hasYear = year > 0
        val hasMonths = months.isNotEmpty()
        binding?.monthButton?.apply {
            isEnabled = hasMonths
            setActive(hasMonths)
            setOnClickListener { if (hasMonths) presenter.onMonthFilterClicked(months) }
            setText(monthText, false)
            isClickable = true
        }
        binding?.yearButton?.setText(if (hasYear) year.toString() else yearText, hasYear)

        presenter.applyYearMonthFilter(
            year = selectedYear,
            month = -1
        )
    }

    override fun setTotalCount(total: Int) {
        commentsHistoryAdapter.setTotalItems(total)
    }

    override fun showLoading() {
        withBinding {
            anonymousUserTextView.hideView()
            badConnectionView.root.hideView()
            recyclerView.showView()
        }
        commentsHistoryAdapter.isLoading = true
    }

    /**
     * A case-insensitive match with the "all" label maps to index -1. Any other name is looked up
     * in the months array, so the third entry gives index 2 and an unknown name also gives -1.
     */
    override fun showSelectedMonth(month: String) {
        val isAll = month.equals(all, true)
        selectedMonthIndex = if (isAll) -1 else getMonthIndex(month)
        binding?.monthButton?.setText(if (isAll) monthText else month, !isAll)
        presenter.applyYearMonthFilter(
            year = selectedYear,
            month = selectedMonthIndex
        )
    }

    /**
     * Hides the list and turns off pull-to-refresh so an anonymous user sees only the explanatory
     * text.
     */
    override fun showAnonymous() {
        withBinding {
            recyclerView.hideView()
            swipeRefreshLayout.isEnabled = false
            anonymousUserTextView.showView()
        }
    }

    override fun showComments(items: List<CommentsHistory>, range: List<CommentsHistoryYearRange>) {
        withBinding {
            swipeRefreshLayout.isEnabled = true
            anonymousUserTextView.hideView()
            badConnectionView.root.hideView()
            recyclerView.showView()
            commentsHistoryAdapter.items = items
            // Ranges are taken only while none are stored, so later pages do not replace the year
            // button's listener.
            if (yearRanges.isEmpty()) applyYearRanges(range)
        }
    }

    /**
     * Month clicks stay off until showMonths turns them back on for a chosen year.
     */
    override fun resetFilters() {
        selectedYear = -1
        selectedMonthIndex = -1
        withBinding {
            yearButton.setText(yearText, false)
            monthButton.setText(monthText, false)
            monthButton.isClickable = false
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true marks the back press as handled, leaving navigation to the presenter.
        return true
    }

    /**
     * Does a linear scan of the month string array, where the first exact match wins and no match
     * returns -1.
     */
    private fun getMonthIndex(month: String): Int {
        val months = context!!.resources.getStringArray(ArrayResources.flat_comments_history_months)
        months.forEachIndexed { index, string ->
            if (string == month) {
                return index
            }
        }

        return -1
    }
}
