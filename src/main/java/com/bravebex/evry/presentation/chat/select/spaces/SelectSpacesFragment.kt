/*
 * Shows a paged list of spaces that the user picks from and then shares to. createPresenter builds
 * the presenter, hands it the result code as its share text plus a mutable copy of the preselected
 * tags, and stores it in the presenter field. onViewCreated sets up the toolbar, the list and the
 * click listeners. Clicks, retries, load-more and back presses go to the presenter, which drives
 * the screen through the SelectSpacesView callbacks.
 */
package com.bravebex.evry.presentation.chat.select.spaces

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.mobile.R
import databinding.FragmentSelectSpacesBinding
import di.getInstance

class SelectSpacesFragment : BaseChatFragment<FragmentSelectSpacesBinding, SelectSpacesView, SelectSpacesPresenter>(),
    SelectSpacesView {
    companion object Factory {
        private const val KEY_RESULT_CODE: String = "KEY_RESULT_CODE"
        private const val KEY_SELECTED_SPACE_TAGS: String = "KEY_SELECTED_SPACE_TAGS"

        /**
         * Both values go into the arguments bundle, so they can be read again when Android
         * recreates the fragment.
         */
        fun newInstance(resultCode: String, selectedSpaceTags: Array<String>) = SelectSpacesFragment().apply {
            arguments = bundleOf(
                KEY_RESULT_CODE to resultCode,
                KEY_SELECTED_SPACE_TAGS to selectedSpaceTags,
            )
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE) ?: ""
    }

    /**
     * A missing array gives an empty list rather than null.
     */
    private val selectedSpaceTags: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getStringArray(KEY_SELECTED_SPACE_TAGS) ?: emptyArray()).asList()
    }

    /**
     * Item clicks go straight to presenter.onItemClicked, so the presenter must be assigned before
     * the adapter is first built.
     */
    private val adapter: SelectSpacesAdapter by disposableLazy {
        SelectSpacesAdapter(presenter::onItemClicked, R.layout.layout_spaces_empty_quick_save)
    }

    /**
     * This is assigned only inside createPresenter, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelectSpacesPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecyclerView()
        addListeners()
    }

    private fun initToolbar() {
        binding {
            setupToolbar(toolbar, true)

            title.text = getString(R.string.flat_share_to_space_chat_title)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun initRecyclerView() {
        // Setup is skipped when there is no binding, and the adapter starts in its loading state
        // before the first page arrives.
        bindingOrNull()?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.setOnLoadMoreListener {
                presenter.loadMoreSpaces()
            }
            adapter.showLoading()
        }
    }

    /**
     * Returning true marks the press as handled and leaves navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    private fun addListeners() {
        binding {
            badConnectionView.retryButton.setOnClickListener {
                presenter.reloadSpaces()
            }
            shareButton.setOnClickListener {
                presenter.shareToSpaces()
            }
        }
    }

    override fun getScreenName(): String = "`815B08FFB842B8E59AA0830F96017F87E9642E99357D8E415366BD12C5DD1222"

    override fun createBinding(): FragmentSelectSpacesBinding = FragmentSelectSpacesBinding.inflate(layoutInflater)

    /**
     * The tags are copied into a new mutable list, so the presenter's changes to the selection
     * never touch this fragment's list.
     */
    fun createPresenter(): SelectSpacesPresenter = getScope().getInstance(SelectSpacesPresenter::class).apply {
        shareText = this@SelectSpacesFragment.resultCode
        selectedSpaceTags = this@SelectSpacesFragment.selectedSpaceTags.toMutableList()
        this@SelectSpacesFragment.presenter = this
    }

    /**
     * The share button is hidden while the progress view is visible.
     */
    override fun showShareSpacesProgress() {
        binding {
            progressView.showView()
            shareButton.hideView()
        }
    }

    override fun hideShareSpacesProgress() {
        binding {
            progressView.hideView()
            shareButton.showView()
        }
    }

    override fun showNoConnectionError() {
        adapter.setLoadingFailed(true)

        // If the first page fails with no data items, the list is swapped for the full-screen
        // retry view. If a later page fails with items already shown, the list stays, the footer
        // is redrawn as failed and a toast appears.
        if (adapter.getDataItemCount() == 0) {
            binding {
                badConnectionView.containerLayout.isVisible = true
                recyclerView.isVisible = false
            }
        } else {
            adapter.updateItem(adapter.getFooterPosition())

            context.showToastRes(R.string.flat_loading_error_stub_message)
        }
    }

    override fun hideNoConnectionError() {
        bindingOrNull()?.badConnectionView?.containerLayout?.isVisible = false
        // Turns load-more back on after the adapter was marked as failed.
        adapter.setLoadMoreEnabled(true)
    }

    override fun setItems(items: List<SelectedSpaceWrapper>, selectedPosition: Int) {
        binding {
            badConnectionView.containerLayout.isVisible = false
            recyclerView.isVisible = true
        }
        // The selected position is set before the items, so the rows bound from the new list
        // already see it.
        adapter.setSelectedPosition(selectedPosition)
        adapter.setItems(items)
    }
}
