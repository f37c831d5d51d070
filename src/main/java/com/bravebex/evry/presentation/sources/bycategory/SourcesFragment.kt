/*
 * Shows the sources of one category with a search field, paging and a retry view, and forwards
 * every user action to SourcesPresenter. The factory puts the title and category id into the
 * arguments, which are read lazily. The presenter is built through DI and given the category id
 * before use. The presenter calls back into showLoading, showSources and the toast methods, and
 * each toast ends loading through updateEmptyState.
 */
package com.bravebex.evry.presentation.sources.bycategory

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.sources.SourcesAdapter
import app.ui.binding.SourcesFragmentBinding
import source.state.SourceItem
import di.getInstance

class SourcesFragment : BaseMoxyFragment<SourcesFragmentBinding>(), SourcesView {
    companion object Factory {
        private const val ARG_CATEGORY_ID = "CATEGORY_ID"
        private const val ARG_TITLE = "CATEGORY_TITLE"

        /**
         * Build instances only through this factory so the arguments exist; otherwise the lazy
         * properties below throw on first access.
         */
        fun create(title: String, categoryId: String): SourcesFragment {
            return SourcesFragment()
                .apply {
                    arguments = bundleOf(
                        ARG_CATEGORY_ID to categoryId,
                        ARG_TITLE to title
                    )
                }
        }
    }

    private val categoryId by lazy {
        // error() throws IllegalStateException when the fragment was created without this
        // argument.
        arguments?.getString(ARG_CATEGORY_ID) ?: error("CATEGORY_ID can't be null")
    }
    private val title by lazy {
        arguments?.getString(ARG_TITLE) ?: error("Title can't be null")
    }
    private val adapter: SourcesAdapter by disposableLazy { SourcesAdapter() }
    override fun getScreenName() = "SourcesFragment"

    @InjectPresenter
    lateinit var presenter: SourcesPresenter

    override fun createBinding() = SourcesFragmentBinding.inflate(layoutInflater)

    /**
     * Moxy calls this to build the presenter, so categoryId is read from the arguments here,
     * before the presenter's first use.
     */
    @ProvidePresenter
    fun createPresenter() = getInstance(getScope(), SourcesPresenter::class).apply {
        categoryId = this@SourcesFragment.categoryId
    }

    /**
     * Besides showing the message, clears the adapter's loading state and picks between the error
     * view and more paging.
     */
    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        updateEmptyState()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        updateEmptyState()
    }

    override fun showLoading() {
        // Hides an error view left from an earlier failed load before loading starts again.
        binding?.badConnectionView?.container?.hideView()
        adapter.setLoading(true)
    }

    override fun showSources(items: List<SourceItem>, total: Int) {
        binding?.badConnectionView?.container?.hideView()
        adapter.setTotalItems(total)
        // The total is handed over before the items themselves.
        adapter.items = items
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always returns true, so the fragment consumes the back press and the presenter handles
        // navigation.
        return true
    }

    override fun onDestroyView() {
        withBinding {
            // The listener is cleared and the search cancelled before super.onDestroyView, while
            // the binding is still reachable.
            searchView.setOnQueryTextFocusChangeListener(null)
        }
        presenter.cancelSearch()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleTextView.text = title
            backImageView.setOnClickListener { presenter.onBackPressed() }
            badConnectionView.tryAgainButtonView.setOnClickListener {
                presenter.reload()
            }
            adapter.setItemClickListener(presenter::onSourceClicked)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // The listener is assigned before enableAutoRequest is called.
            adapter.setRequestMoreListener { presenter.loadMore() }
            adapter.enableAutoRequest()
            searchView.apply {
                setSearchTextStyle(
                    resources.getDimensionPixelSize(Dimen.textsize_medium).toFloat(),
                    context.getColorById(ColorResources.textColorSecondary)
                )
                setSearchTextPadding(
                    paddingStart = resources.getDimensionPixelSize(Dimen.size_12dp)
                )
            }
            // The presenter takes the search view itself and reacts to its queries.
            presenter.searchByObservable(searchView)
        }
    }

    // Shows the connection error view only when nothing has been loaded yet
    private fun updateEmptyState() {
        adapter.setLoading(false)
        // With no rows loaded, for example a first page that failed, the error view appears.
        // Otherwise auto-request resumes and the footer shows only if canLoadMore is true.
        if (adapter.dataCount == 0) {
            binding?.badConnectionView?.container?.showView()
        } else {
            adapter.setAutoRequestPaused(false)
            adapter.setMoreFooterVisible(adapter.canLoadMore())
        }
    }
}
