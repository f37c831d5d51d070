/*
 * Shows a paged list of spaces the user can tick, and hands the ticked tags back under a
 * caller-supplied result code. The result code and initially selected tags travel in the fragment
 * arguments and are copied into the presenter when Moxy creates it. Space clicks, paging requests,
 * retry, done and back presses are all forwarded to the presenter. The presenter drives the view
 * back through the loading, items, error and progress callbacks.
 */
package com.bravebex.evry.presentation.spaces.select

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SelectSpacesBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance
import kotlin.LazyThreadSafetyMode.NONE
import selection.SelectedSpaceWrapper

class SelectSpacesFragment : BaseMoxyFragment<SelectSpacesBinding>(),
    SelectSpacesView {

    companion object {

        private const val KEY_SELECTED_SPACE_TAGS = "KEY_SELECTED_SPACE_TAGS"
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        /**
         * Both values are stored in the arguments bundle, so they come back when the fragment is
         * recreated and are read only when the presenter is built.
         */
        fun newInstance(
            resultCode: String,
            selectedSpaceTags: Array<String>
        ): SelectSpacesFragment = SelectSpacesFragment().apply {
            arguments = bundleOf(
                KEY_RESULT_CODE to resultCode,
                KEY_SELECTED_SPACE_TAGS to selectedSpaceTags,
            )
        }
    }

    @InjectPresenter
    lateinit var presenter: SelectSpacesPresenter

    /**
     * Clicking a row calls presenter.toggleSpace. The empty layout is shown when the list has no
     * spaces.
     */
    private val adapter: SpaceListAdapter by disposableLazy {
        SpaceListAdapter(
            onSpaceClickListener = presenter::toggleSpace,
            emptyLayoutId = R.layout.layout_spaces_empty_quick_save,
        )
    }
    /**
     * Missing arguments give an empty string or an empty list, never null. lazy(NONE) does no
     * locking, so these are meant to be read on one thread.
     */
    private val resultCode: String by lazy(NONE) { arguments?.getString(KEY_RESULT_CODE).orEmpty() }
    private val selectedSpaceTags: List<String> by lazy(NONE) {
        arguments?.getStringArray(KEY_SELECTED_SPACE_TAGS)?.toList().orEmpty()
    }

    override fun createBinding(): SelectSpacesBinding =
        SelectSpacesBinding.inflate(layoutInflater)

    /**
     * Moxy calls this to build the presenter. The tags are copied into a mutable list so the
     * presenter can toggle them without touching the arguments.
     */
    @ProvidePresenter
    fun createPresenter(): SelectSpacesPresenter =
        activityInjector.getInstance(SelectSpacesPresenter::class).apply {
            this.tag = resultCode
            selectedTags = selectedSpaceTags.toMutableList()
        }

    override fun getScreenName(): String = "SelectSpacesFragment"

    /**
     * Always returns true so the host treats the press as handled, and the presenter decides where
     * to go next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        addListeners()
    }

    private fun addListeners() = withBinding {
        badConnection.tryAgainButton.setOnClickListener {
            presenter.refresh()
        }

        doneButton.setOnClickListener {
            presenter.confirmSelection()
        }
    }

    private fun initToolbar() = withBinding {
        setupToolbar(toolbar, true)
        titleTextView.setText(getString(R.string.flat_share_to_space_chat_title))
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * If the binding is null, nothing is attached, including the listener that calls
     * presenter.loadMore when the list needs more rows.
     */
    private fun initRecyclerView() {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            adapter.setRequestMoreListener { presenter.loadMore() }
            adapter.enableAutoRequest()
        }
    }

    override fun showLoading() {
        binding?.badConnection?.containerLayout?.isVisible = false
        adapter.setLoading(value = true)
    }

    override fun showItems(items: List<SelectedSpaceWrapper>, total: Int) {
        withBinding {
            badConnection.containerLayout.isVisible = false
            recyclerView.isVisible = true
        }
        adapter.setTotalItems(total)
        adapter.items = items
    }

    /**
     * Auto-paging is paused so a failing load is not retried on its own. With 0 loaded spaces, the
     * full bad-connection screen replaces the list and its retry calls refresh. With, say, 20
     * loaded, the list stays, a toast appears and the footer stays visible only if the adapter can
     * still load more.
     */
    override fun showError() {
        adapter.setAutoRequestPaused(true)
        if (adapter.dataCount == 0) {
            withBinding {
                badConnection.containerLayout.isVisible = true
                recyclerView.isVisible = false
            }
        } else {
            adapter.setMoreFooterVisible(adapter.canLoadMore())
            context.showToastRes(R.string.flat_loading_error_stub_message)
        }
    }

    /**
     * While the presenter confirms, the done button is swapped for a progress bar, and
     * hideProgress swaps them back.
     */
    override fun showProgress() {
        withBinding {
            doneProgressBar.showView()
            doneButton.hideView()
        }
    }

    override fun hideProgress() {
        withBinding {
            doneProgressBar.hideView()
            doneButton.showView()
        }
    }
}
