package com.bravebex.evry.presentation.profile.socialnetworks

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

class SocialNetworksLayout protected constructor() :
    BaseMoxyFrameLayout<SocialNetworksBinding>(null),
    SocialNetworksView {

    lateinit var presenter: SocialNetworksPresenter

    private lateinit var adapter: SocialNetworksAdapter

    /**
     * Lazy so that one instance is always passed to hasHeader, addHeader and removeHeader. The
     * click lambda reads presenter only when it runs.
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

    override fun initViews() {
        super.initViews()
        initRecyclerView()
        binding?.recyclerView?.setOnClickListener(::onAddNetworkClicked)
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        // The bound reference reads presenter here, so presenter must be set first. The adapter
        // must also have been created in initViews.
        adapter.setOnItemClickListener(presenter::onNetworkClicked)
    }

    fun injectPresenter(): SocialNetworksPresenter =
        appInjector
            .getInstance(SocialNetworksPresenter::class)

    override fun showProgress() {
        ifBinding {
            recyclerView.setViewInvisible()
            shimmerLayout.shimmerView.showView()
            shimmerLayout.shimmerView.c()
        }
    }

    override fun setItems(
        items: List<UserSocialNetwork>,
        headerEnabled: Boolean
    ) {
        ifBinding {
            recyclerView.showView()
            shimmerLayout.shimmerView.d()
            shimmerLayout.shimmerView.hideView()
            badConnectionLayout.badConnectionView.hideView()

            adapter.items = items

            // The hasHeader check keeps repeated setItems calls from adding the header a second
            // time.
            if (!headerEnabled) {
                adapter.removeHeader(addNetworkHeader)
            } else if (!adapter.hasHeader(addNetworkHeader)) {
                adapter.addHeader(addNetworkHeader)
            }
        }
    }

    private fun showErrorState() {
        adapter.setLoading(false)
        ifBinding {
            // The bad-connection view replaces the list only when no data is loaded. Rows that are
            // already shown stay visible after an error.
            if (adapter.dataCount == 0) {
                recyclerView.setViewInvisible()
                badConnectionLayout.badConnectionView.showView()
            }

            (shimmerLayout as ShimmerFrameLayout).d()
            (shimmerLayout as View).hideView()
        }
    }

    private fun initRecyclerView() {
        // The adapter gets the screen width in pixels, not the RecyclerView's width.
        adapter = SocialNetworksAdapter(context.resources.displayMetrics.widthPixels)
        ifBinding {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Every toast from the presenter is treated as a failed load and also ends loading.
     */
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
