/*
 * Shows the list of app extensions that a user can add to the home screen, reorder by dragging, or
 * toggle. The Moxy presenter comes from the activity injector and drives the screen through the
 * view callbacks: showLoading first, then setItems or showEmptyView. The adapter sends swaps and
 * add-to-home taps straight to the presenter. Drag starts come back here, so the ItemTouchHelper
 * built in setupRecyclerView can begin the drag. Back presses and toolbar navigation both call
 * presenter.emit, and both bottom buttons open the home screen.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.R
import com.bravebex.evry.appextensions.AppExtension
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance
import viewbinding.AvailableExtensionListBinding

class AvailableExtensionListFragment : BaseMoxyFragment<AvailableExtensionListBinding>(), AvailableExtensionsView {

    @InjectPresenter
    lateinit var presenter: AvailableExtensionListPresenter

    @ProvidePresenter
    fun providePresenter(): AvailableExtensionListPresenter =
        getInstance(activityInjector, AvailableExtensionListPresenter::class)

    override fun getScreenName(): String = "AvailableExtensionsListFragment"

    private val extensionsAdapter: AvailableExtensionsAdapter by disposableLazy {
        AvailableExtensionsAdapter(
            swapListener = presenter::onSwap,
            dragListener = ::onDrag,
            onAddToHomeListener = presenter::onAddToHomeClicked
        )
    }
    /**
     * Assigned only in setupRecyclerView, and only if the binding exists then; onDrag must not run
     * before that, or the lateinit access throws.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * A back press takes the same path as the toolbar navigation icon and returns true.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun createBinding(): AvailableExtensionListBinding =
        AvailableExtensionListBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            with(toolbar) {
                setupToolbar(this, true)
                title = resources.getString(R.string.flat_extensions_add_extension_to_home_title)
                setNavigationOnClickListener { presenter.emit() }
            }

            setupRecyclerView()

            actionButton.setOnClickListener { presenter.openHome() }
            secondaryButton.setOnClickListener { presenter.openHome() }
        }
    }

    override fun showEmptyView() {
        withBinding {
            contentLayout.hideView()
            emptyView.showView()
        }
    }

    /**
     * Leaves the content layout as it is, but hides the list and the error view while the adapter
     * shows its own loading state.
     */
    override fun showLoading() {
        withBinding {
            recyclerView.hideView()
            errorLayout.errorView.hideView()
        }
        extensionsAdapter.setLoading(true)
    }

    fun showError() {
        withBinding {
            recyclerView.hideView()
            errorLayout.errorView.showView()
        }
    }

    /**
     * Shows the content and the list and hides the error and empty views. The adapter gets the
     * total count before the items are assigned.
     */
    override fun setItems(items: List<AppExtension>) {
        withBinding {
            contentLayout.showView()
            recyclerView.showView()
            errorLayout.errorView.hideView()
            emptyView.hideView()
        }
        extensionsAdapter.setTotalItems(items.size)
        extensionsAdapter.items = items
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Change animations are off, so rebinding a moved or toggled item does not crossfade.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            adapter = extensionsAdapter
            // The drag callback wraps the same adapter instance, so drag gestures act on the list
            // the presenter fills.
            itemTouchHelper = ItemTouchHelper(ExtensionDragCallback(extensionsAdapter))
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    private fun onDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    companion object {
        fun newInstance() = AvailableExtensionListFragment()
    }
}
