/*
 * Shows two reorderable lists of FeedDeck items, a widget list and a space list, each with its own
 * RecyclerView, adapter and ItemTouchHelper. Each adapter sends remove, visibility and move events
 * to the presenter, and sends drag starts back to the fragment, which passes them to the helper
 * for that list. The presenter switches the screen between loading, content and connection-error
 * states through the view methods, which show or hide the scroll view, the error container and the
 * progress bar. onViewCreated builds the toolbar and both lists before any drag can start.
 */
package com.bravebex.evry.presentation.widgets.list

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.WidgetsListBinding
import di.getInstance

class WidgetsListFragment : BaseMoxyFragment<WidgetsListBinding>(), WidgetListView {

    companion object {
        fun newInstance() = WidgetsListFragment()
    }

    @InjectPresenter
    lateinit var presenter: WidgetsListPresenter

    /**
     * Assigned only in setupWidgetsList; if binding was null there, it stays unset and onDrag
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var spaceItemTouchHelper: ItemTouchHelper

    /**
     * Built on first access, which is in setupWidgetsList, with method references bound to the
     * presenter instance that exists at that moment.
     */
    private val widgetsAdapter by disposableLazy {
        WidgetListAdapter(
            presenter::onRemoveClicked,
            presenter::onVisibilityChanged,
            presenter::moveWidget,
            ::onDrag
        )
    }

    private val spaceAdapter by disposableLazy {
        WidgetListAdapter(
            presenter::onRemoveSpaceClicked,
            // spaces have no visibility toggle
            { _, _, _ -> },
            presenter::moveWidgetSpace,
            ::onDragSpace
        )
    }

    @ProvidePresenter
    fun createPresenter(): WidgetsListPresenter = appInjector.getInstance(WidgetsListPresenter::class)

    override fun createBinding(): WidgetsListBinding = WidgetsListBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "WidgetsListFragment"

    override fun showLoading() {
        withBinding {
            scrollView.hideView()
            badConnection.container.hideView()
            progressBar.showView()
        }
    }

    /**
     * For an empty list, only the space list and its title are hidden; the scroll view, progress
     * bar and error container keep their current state.
     */
    override fun showItems(items: List<FeedDeck>) {
        withBinding {
            if (items.isEmpty()) {
                spaceRecyclerView.hideView()
                spacesTitle.hideView()
            } else {
                spaceRecyclerView.showView()
                spacesTitle.showView()
                scrollView.showView()
                badConnection.container.hideView()
                progressBar.hideView()
                // Only the non-empty branch gives the space adapter new items, so after an empty
                // result it still holds the earlier items, hidden.
                spaceAdapter.items = items
                spaceRecyclerView.requestLayout()
            }
        }
    }

    override fun showConnectionError() {
        withBinding {
            scrollView.hideView()
            badConnection.container.showView()
            progressBar.hideView()
        }
    }

    override fun setItems(items: List<FeedDeck>) {
        withBinding {
            scrollView.showView()
            badConnection.container.hideView()
            progressBar.hideView()
            recyclerView.requestLayout()
        }
        // Set outside withBinding, so the widget adapter gets the items even when binding is null.
        widgetsAdapter.items = items
    }

    /**
     * Always returns true after telling the presenter, so the fragment consumes every back press.
     * The toolbar's navigation button also comes here.
     */
    override fun onBackPressed() = presenter.onAddWidgetClicked().let { true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupWidgetsList()
        setupSpaceList()
    }

    private fun setupWidgetsList() {
        val recyclerView = binding?.recyclerView ?: return
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            adapter = widgetsAdapter
            // The callback wraps the same adapter the list shows, so drag moves reach that
            // adapter. The helper is kept so onDrag can start drags by hand.
            itemTouchHelper = ItemTouchHelper(ItemTouchCallback(widgetsAdapter)).apply {
                attachToRecyclerView(recyclerView)
            }
        }
    }

    private fun setupSpaceList() {
        val spaceRecyclerView = binding?.spaceRecyclerView ?: return
        spaceRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            adapter = spaceAdapter
            // Separate from itemTouchHelper so that drags started in the space list stay in that
            // list.
            spaceItemTouchHelper = ItemTouchHelper(ItemTouchCallback(spaceAdapter)).apply {
                attachToRecyclerView(spaceRecyclerView)
            }
        }
    }

    private fun initToolbar() {
        withBinding {
            setupToolbar(toolbar, true)
            // Throws if the fragment has no context, so this must run only while the fragment is
            // attached.
            toolbar.title = context!!.getString(StringResourceIds.flat_widgets_edit_feeds)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Passed to the widget adapter, which calls it with the holder to drag. The holder must belong
     * to recyclerView, the list this helper is attached to.
     */
    private fun onDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    private fun onDragSpace(viewHolder: RecyclerView.ViewHolder) {
        spaceItemTouchHelper.startDrag(viewHolder)
    }

}
