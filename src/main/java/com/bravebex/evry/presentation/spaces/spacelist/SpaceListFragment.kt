/*
 * Shows a paged list of web resources for one space, built from the arguments that newInstance
 * stores. The presenter is created with that space and an editable flag, then injected. In
 * onViewCreated the adapter is wired so that item taps, paging and retry all call the presenter.
 * The SpaceListView callbacks switch between the list and the error view, drive the add-to-home
 * button state, and add, refresh or remove a single change-type header row.
 */
package com.bravebex.evry.presentation.spaces.spacelist

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import app.ui.binding.ListWithAddToHomeToolbarBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class SpaceListFragment : BaseMoxyFragment<ListWithAddToHomeToolbarBinding>(), SpaceListView {
    @InjectPresenter
    lateinit var presenter: SpaceListPresenter

    /**
     * Reads the lazy space and isOwnSpace, so the arguments must already be set when Moxy creates
     * the presenter; newInstance sets them at construction.
     */
    @ProvidePresenter
    fun createPresenter(): SpaceListPresenter =
        PresenterProvider.getInstance(activityInjector, SpaceListPresenter::class).apply {
            space = this@SpaceListFragment.space
            setEditable(isOwnSpace)
        }

    /**
     * A missing bundle or key gives empty strings for type and tag, and the third Space value is
     * always 0.
     */
    private val space by lazy(LazyThreadSafetyMode.NONE) {
        val type = arguments?.getString("KEY_SPACE_TYPE").orEmpty()
        val tag= arguments?.getString("KEY_SPACE_TAG").orEmpty()
        Space(type, tag, 0)
    }
    /**
     * With no arguments bundle, isTrue receives null; a bundle without the key gives false from
     * getBoolean.
     */
    private val isOwnSpace by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_IS_OWN_SPACE").isTrue()
    }
    private val isToolbarVisible by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_IS_TOOLBAR_VISIBLE").isTrue()
    }
    private lateinit var adapter: SpaceListAdapter

    /**
     * One header instance is reused, so showProgress and showPrivacyControls change the same
     * object and find its row with getHeaderIndex.
     */
    private val changeTypeHeader by disposableLazy {
        SpaceMoveItemDelegate(presenter::onChangeTypeClicked)
    }

    override fun createBinding() = ListWithAddToHomeToolbarBinding.inflate(layoutInflater)

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        // The adapter is lateinit, so any view callback that touches it before onViewCreated
        // throws UninitializedPropertyAccessException.
        adapter = SpaceListAdapter(
            presenter::openResource,
            presenter::onResourceCommentClicked,
            presenter::onResourceMenuClicked,
        )

        withBinding {
            recyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // Auto-request lets the adapter ask for the next page through this listener without a
            // user action.
            adapter.setRequestMoreListener {
                presenter.loadNextPage()
            }
            adapter.enableAutoRequest()
            addToHomeButton.setOnClickListener {
                presenter.onHomeSpaceClicked()
            }
            // Retry restarts paging from the first page rather than the page that failed.
            badConnectionView.tryAgainButton.setOnClickListener {
                presenter.loadFirstPage()
            }
        }
    }

    /**
     * Hides the error view first so a list that follows a failed load becomes visible again; the
     * total is set before the items.
     */
    override fun showItems(items: List<WebResource>, total: Int) {
        withBinding {
            badConnectionView.containerLayout.visibility = android.view.View.GONE
            recyclerView.visibility = android.view.View.VISIBLE
        }

        adapter.setTotalItems(total)
        adapter.items = items
    }

    override fun showEmptyState() {
        // Paused so the adapter does not keep requesting pages after a failure.
        adapter.setAutoRequestPaused(true)
        // With no rows loaded the full-screen error view replaces the list; with rows loaded they
        // stay, the footer shows only if more can load, and a toast reports the error.
        if (adapter.dataCount == 0) {
            withBinding {
                badConnectionView.containerLayout.visibility = android.view.View.VISIBLE
                recyclerView.visibility = android.view.View.GONE
            }
        } else {
            adapter.setMoreFooterVisible(adapter.canLoadMore())
            context.showToastRes(com.bravebex.evry.StringResourceIds.flat_loading_error_stub_message)
        }
    }

    override fun showMessage(messageId: Int) {
        context.showToastRes(messageId)
    }

    override fun showState(state: SpaceItem.SpaceItemState) {
        withBinding {
            when (state) {
                SpaceItem.SpaceItemState.NotAddedState -> {
                    addToHomeProgressBar.hideView()
                    addToHomeButton.showView()
                    addToHomeButton.setImageResource(com.bravebex.evry.DrawableResources.ic_add_widget_to_home)
                }

                SpaceItem.SpaceItemState.AddedState -> {
                    addToHomeProgressBar.hideView()
                    addToHomeButton.showView()
                    addToHomeButton.setImageResource(com.bravebex.evry.DrawableResources.ic_add_to_home_selected)
                }

                SpaceItem.SpaceItemState.LoadingState -> {
                    addToHomeProgressBar.showView()
                    addToHomeButton.hideView()
                }
            }
        }
    }

    override fun showProgress(isInProgress: Boolean) {
        // Rebinds only on a real change: calling true twice notifies once, and nothing is notified
        // if the header is not in the adapter.
        val changed = changeTypeHeader.isInProgress != isInProgress
        changeTypeHeader.isInProgress = isInProgress
        if (changed) {
            val position = adapter.getHeaderIndex(changeTypeHeader)
            if (position >= 0) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun hideProgress() {
        // Safe-call chain makes this a no-op once the view binding is gone.
        viewBinding?.badConnectionView?.containerLayout?.visibility = android.view.View.GONE
        adapter.setLoading(true)
    }

    override fun showPrivacyControls(isVisible: Boolean, isPrivateType: Boolean) {
        changeTypeHeader.isPublic = isPrivateType
        val position = adapter.getHeaderIndex(changeTypeHeader)
        // Branch order matters: the index decides between refresh and insert. Calling with
        // isVisible false when the header is absent (position -1) matches no branch and does
        // nothing.
        when {
            isVisible && position >= 0 -> {
                // update
                adapter.notifyItemChanged(position)
            }

            isVisible -> {
                // add
                adapter.addHeader(changeTypeHeader)
            }

            position >= 0 -> {
                // remove
                adapter.removeHeaderAt(position)
            }
        }
    }

    /**
     * Always reports the back press as handled after notifying the presenter; the toolbar
     * navigation button routes through here as well.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun getScreenName(): String =
        "SpaceListFragment"

    private fun initToolbar() {
        withBinding {
            // The toolbar is hidden unless the flag is set, and only then gets navigation and a
            // title taken from the space tag.
            toolbar.visibility = if (isToolbarVisible) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            if (isToolbarVisible) {
                setupToolbar(toolbar, false)
                toolbar.setNavigationOnClickListener {
                    onBackPressed()
                }
                titleTextView.text = space.tag
            }
        }
    }

    companion object {
        /**
         * Stores the four values under the keys the lazy properties read back; the toolbar is
         * hidden unless the caller asks for it.
         */
        fun newInstance(
            type: String,
            tag: String,
            isOwnSpace: Boolean,
            isToolbarVisible: Boolean = false,
        ): SpaceListFragment =
            SpaceListFragment().apply {
                arguments = androidx.core.os.bundleOf(
                    "KEY_SPACE_TYPE" to type,
                    "KEY_SPACE_TAG" to tag,
                    "KEY_IS_OWN_SPACE" to isOwnSpace,
                    "KEY_IS_TOOLBAR_VISIBLE" to isToolbarVisible,
                )
            }
    }
}
