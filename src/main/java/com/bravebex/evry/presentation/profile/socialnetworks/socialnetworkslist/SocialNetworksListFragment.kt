/*
 * Shows a user's social networks in a reorderable list and passes each user action to a Moxy
 * presenter. The presenter comes from the activity injector with userId taken from the fragment
 * arguments, and it updates the screen through setItems, showLoading and setRemoveButtonVisible.
 * Item taps and moves go from the adapter straight to presenter methods. Drag starts come back to
 * the fragment so its ItemTouchHelper can begin the drag.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.SocialNetworksListBinding
import di.getInstance

class SocialNetworksListFragment :
    BaseMoxyFragment<SocialNetworksListBinding>(),
    SocialNetworksListView {

    companion object

    /**
     * Null arguments throw, but a missing key gives an empty id instead of an error. NONE skips
     * locking, so read this only from the main thread.
     */
    private val profileId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_PROFILE_UID", "") ?: throw IllegalStateException("uid scan't be null")
    }

    @InjectPresenter
    lateinit var presenter: SocialNetworksListPresenter

    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Adapter callbacks go in this order: link tap to openNetworkLink, reorder to moveNetwork,
     * drag start to onDrag.
     */
    private val socialNetworksdapter by disposableLazy {
        SocialNetworksListAdapter(
            presenter::openNetworkLink,
            presenter::moveNetwork,
            ::onDrag,
        )
    }

    @ProvidePresenter
    fun providePresenter(): SocialNetworksListPresenter = activityInjector
        .getInstance(SocialNetworksListPresenter::class)
        .apply { this.userId = profileId }

    override fun getLogTag(): String = "SocialNetworksListFragment"

    override fun createBinding(): SocialNetworksListBinding = SocialNetworksListBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding {
            toolbar.apply {
                setupToolbar(this, true)
                setTitle(resources.getString(R.string.flat_social_networks_list_toolbar_title))
                // Toolbar navigation and the back press both call presenter.emit, so both ways of
                // leaving the screen behave the same.
                setNavigationOnClickListener { presenter.emit() }
                // Called inside the toolbar block, but it reaches the list through viewBinding, so
                // only the timing depends on this spot.
                setupRecyclerView()
            }
            addNetworkTextView.setOnClickListener { presenter.openAddNetwork() }
        }
    }

    /**
     * Returning true marks the back press as handled and leaves what happens next to
     * presenter.emit.
     */
    override fun onBackPressed(): Boolean = true.also { presenter.emit() }

    private fun setupRecyclerView() {
        viewBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator().apply {
                // Turning off change animations stops the default crossfade when an item is
                // rebound.
                supportsChangeAnimations = false
            }
            adapter = socialNetworksdapter
            // This is the first assignment of the lateinit itemTouchHelper, so a drag started
            // before setup would throw.
            itemTouchHelper = ItemTouchHelper(
                SocialNetworksItemTouchCallback(socialNetworksdapter)
            )
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    private fun onDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_social_networks, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Runs after inflation so the remove-all item exists when the presenter updates its
        // visibility.
        presenter.updateRemoveButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.removeAllNetworksButtonView) {
        presenter.onClearNetworksClicked()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun setRemoveButtonVisible(isVisible: Boolean) {
        // Does nothing if the view is destroyed or the menu has no remove-all item yet.
        viewBinding?.toolbar?.menu?.findItem(R.id.removeAllNetworksButtonView)?.isVisible = isVisible
    }

    override fun setItems(items: List<UserSocialNetwork>) {
        // Shows only the list, the opposite of showLoading and the error state, and then passes
        // the data to the adapter.
        binding {
            recyclerView.showView()
            badConnectionView.root.hideView()
            progressBar.hideView()
        }
        socialNetworksdapter.items = items
    }

    override fun showLoading() {
        binding {
            recyclerView.hideView()
            badConnectionView.root.hideView()
            progressBar.showView()
        }
    }
}
