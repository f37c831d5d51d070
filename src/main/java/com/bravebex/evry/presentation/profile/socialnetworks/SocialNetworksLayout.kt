/*
 * Hosts a horizontal social network list and switches between a loading shimmer, the list itself
 * and a bad-connection view. initLayout builds the adapter before afterInitLayout wires its item
 * clicks to the presenter, and the lateinit fields require that order. setItems hands data to the
 * adapter and adds or removes one shared add-network header. Both toast overrides also switch the
 * view to the error state.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SocialNetworksBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class SocialNetworksLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<SocialNetworksBinding>(context, attrs),
    SocialNetworksView {

    /**
     * Read in afterInitLayout and by the header and click handlers, so it must be assigned before
     * those run or access throws.
     */
    lateinit var presenter: SocialNetworksPresenter

    private lateinit var adapter: SocialNetworksAdapter

    /**
     * Created once and reused, so hasHeader and removeHeader in setItems see the same instance
     * that was added.
     */
    private val addNetworkHeader: HeaderItemDelegate by lazy {
        HeaderItemDelegate {
            presenter.openAddSocialNetwork()
        }
    }

    override fun getViewBinding(): SocialNetworksBinding =
        SocialNetworksBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun initLayout() {
        super.initLayout()
        initRecyclerView()
        binding?.recyclerView?.setOnClickListener(::onAddNetworkClicked)
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        adapter.onItemClickListener = presenter::openSocialNetworkProfile
    }

    fun injectPresenter(): SocialNetworksPresenter =
        appInjector
            .getInstance(SocialNetworksPresenter::class)

    fun showProgress() {
        withBinding {
            recyclerView.setViewInvisible()
            shimmerLayout.shimmerView.showView()
            shimmerLayout.shimmerView.startShimmer()
        }
    }

    fun setItems(
        items: List<UserSocialNetwork>,
        headerEnabled: Boolean
    ) {
        withBinding {
            recyclerView.showView()
            shimmerLayout.shimmerView.stopShimmer()
            shimmerLayout.shimmerView.hideView()
            badConnectionView.root.hideView()

            adapter.items = items

            if (!headerEnabled) {
                adapter.removeHeader(addNetworkHeader)
            } else if (!adapter.hasHeader(addNetworkHeader)) {
                adapter.addHeader(addNetworkHeader)
            }
        }
    }

    private fun showErrorState() {
        adapter.setLoading(false)
        withBinding {
            // The error view replaces the list only when there is no data; with, say, three items
            // loaded, they stay visible and only the shimmer is hidden.
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnectionView.root.showView()
            }

            shimmerLayout.shimmerView.stopShimmer()
            shimmerLayout.shimmerView.hideView()
        }
    }

    private fun initRecyclerView() {
        // The adapter gets the screen width in pixels from the display metrics.
        adapter = SocialNetworksAdapter(context.resources.displayMetrics.widthPixels)
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        showErrorState()
    }

    override fun showToast(message: String) {
        super.showToast(message)
        showErrorState()
    }

    private fun onAddNetworkClicked(view: View) {
        presenter.openAddSocialNetwork()
    }
}
