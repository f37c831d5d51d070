/*
 * Hosts the ad-block subscription list screen. It inflates the binding and sets up a vertical list
 * backed by SubscriptionsAdapter. Row taps, the save button and back navigation are passed on to
 * the presenter. The presenter sends data back through showSubscriptions, showProgress and
 * hideProgress, which update both the adapter and the save and progress widgets.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AdblockSubscriptionsBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance

class AdblockSubscriptionsFragment: BaseMoxyFragment<AdblockSubscriptionsBinding>(), AdblockSubscriptionsView {
    companion object {
        fun newInstance(): AdblockSubscriptionsFragment = AdblockSubscriptionsFragment()
    }

    lateinit var presenter: AdblockSubscriptionsPresenter

    /**
     * The bound reference reads presenter when the adapter is first built, so presenter must be
     * set before setupRecyclerView runs in onViewCreated.
     */
    private val subscriptionsAdapter by disposableLazy {
        SubscriptionsAdapter(presenter::onAdblockLocaleClicked)
    }

    fun provideAdblockSubscriptionsPresenter(): AdblockSubscriptionsPresenter =
        activityInjector.getInstance(AdblockSubscriptionsPresenter::class)

    override fun createBinding(): AdblockSubscriptionsBinding = AdblockSubscriptionsBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "AdblockSubscriptionsFragment"

    /**
     * Returning true consumes the back event, and the toolbar's navigation arrow also goes through
     * here.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        withBinding {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            saveButton.setOnClickListener {
                presenter.saveSubscriptions()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            adapter = subscriptionsAdapter
        }
    }

    override fun showSubscriptions(items: List<SubscriptionItem>) {
        subscriptionsAdapter.items = items
    }

    /**
     * The save button and the progress bar swap places, so save cannot be tapped again while it
     * runs; hideProgress reverses both.
     */
    override fun showProgress() {
        subscriptionsAdapter.setLoading(true)
        withBinding {
            saveButton.hideView()
            nextProgressBar.showView()
        }
    }

    override fun hideProgress() {
        subscriptionsAdapter.setLoading(false)
        withBinding {
            nextProgressBar.hideView()
            saveButton.showView()
        }
    }
}
