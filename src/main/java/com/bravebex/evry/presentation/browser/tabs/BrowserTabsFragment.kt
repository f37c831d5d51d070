/*
 * Shows one group of browser tabs as a two-column grid, with the group chosen by the mode integer
 * stored in the fragment arguments. Mode 1 gets the incognito background and bottom padding. The
 * view hands the mode to the presenter, opens tabs on tap and closes them on tap or swipe. The
 * presenter pushes the tab list back through setItems, which switches between the grid and the
 * empty view for that mode.
 */
package com.bravebex.evry.presentation.browser.tabs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrowserTabsBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance

class BrowserTabsFragment : BaseMoxyFragment<BrowserTabsBinding>(), BrowserTabsListView {
    lateinit var presenter: BrowserTabsPresenter

    /**
     * Read once from the arguments that newInstance writes; a fragment made without them throws on
     * first access.
     */
    private val mode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(ARG_MODE)
                ?: throw IllegalArgumentException("Browser mode can't be null")
    }
    /**
     * The last argument is the cell width, half the screen width minus 12dp; for example, a 1080px
     * screen at density 3 gives 540 - 36 = 504.
     */
    private val adapter by disposableLazy {
        BrowserTabsAdapter(
            presenter::openTab,
            presenter::closeTab,
            context!!.resources.displayMetrics.widthPixels / 2f -
                    context!!.resources.getDimensionPixelSize(R.dimen.size_12dp)
        )
    }

    override fun createBinding(): BrowserTabsBinding = BrowserTabsBinding.inflate(layoutInflater)

    fun providePresenter(): BrowserTabsPresenter = scope.getInstance(BrowserTabsPresenter::class)

    override fun getScreenName(): String = "BrowserTabsFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter receives the mode before the list is set up, so it knows which tab group
        // to supply.
        presenter.setPosition(mode)

        binding?.recycler?.run {
            if (mode == 1) {
                view.setBackgroundColor(
                    this@BrowserTabsFragment.context.getColorById(R.color.colorAnonymousBackground)
                )

                // extra bottom padding in incognito mode
                val bottomMargin = this@BrowserTabsFragment.resources.getDimensionPixelOffset(R.dimen.size_64dp)
                setPadding(paddingLeft, paddingTop, paddingRight, bottomMargin)
            }

            layoutManager = GridLayoutManager(this@BrowserTabsFragment.context, 2)
            adapter = this@BrowserTabsFragment.adapter
        }

        setHasOptionsMenu(true)

        // swipe left or right closes the tab
        val itemTouchHelperCallback = object : ItemTouchHelper.Callback() {
            // Only horizontal swipes are enabled and no drag directions, so onMove has no effect
            // on the list.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                ItemTouchHelper.Callback.makeFlag(
                    ItemTouchHelper.ACTION_STATE_SWIPE,
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                )

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // adapterPosition maps the swiped holder back to its tab in the adapter's current
                // list.
                val item = adapter.items[viewHolder.adapterPosition]

                presenter.closeTab(item)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = true
        }

        binding?.recycler?.run {
            ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(this)
        }
    }

    override fun setEmptyTextViewEnabled(isEnabled: Boolean) {
        binding?.emptyNormalTabs?.emptyTabTextView?.isEnabled = isEnabled
    }

    /**
     * An empty list hides the grid and shows only the empty view matching the mode; a mode other
     * than 0 or 1 shows neither.
     */
    override fun setItems(items: List<BrowserTab>) {
        val isEmpty = items.isEmpty()

        adapter.items = items

        withBinding {
            recycler.setViewVisible(!isEmpty)

            emptyNormalTabs.contentFrame.setViewVisible(isEmpty && mode == 0)
            emptyIncognitoTabs.containerView.setViewVisible(isEmpty && mode == 1)
        }
    }

    companion object {
        private const val ARG_MODE = "mode"

        fun newInstance(mode: Int): BrowserTabsFragment =
            BrowserTabsFragment().apply {
                arguments = bundleOf(ARG_MODE to mode)
            }
    }
}
